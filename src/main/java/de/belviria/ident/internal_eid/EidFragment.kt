package de.belviria.ident.internal_eid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_eid.databinding.PiFragmentEidBinding

/** Hosts the eID screens: shows one [EidScreen] at a time. */
internal class EidFragment : Fragment() {

    private var binding: PiFragmentEidBinding? = null
    private var screen: EidScreen? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PiFragmentEidBinding.inflate(inflater, container, false)
        this.binding = binding
        // A screen set before the view existed, or before it was rebuilt, is shown now.
        screen?.let { show(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped. The screen is kept for the next onCreateView.
        binding = null
    }

    /** Replaces the screen shown (at once when the view is there, else once it is). */
    fun show(screen: EidScreen) {
        this.screen = screen
        val root = binding?.root ?: return
        // One screen at a time: the old view is removed before the new one is inflated.
        root.removeAllViews()
        root.addView(screen.inflate(layoutInflater, root, this))
    }
}
