package de.belviria.ident.internal_core.util.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** One cell of a [ViewBindingCellAdapter]: inflates its binding and fills it. */
abstract class ViewBindingCell<VB : ViewBinding> {
    abstract fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VB
    abstract fun bindView(binding: VB)
}

/** Shows a list of [ViewBindingCell]s (a view pager's pages, a list's rows); one view type per cell. */
class ViewBindingCellAdapter(private val cells: List<ViewBindingCell<*>>) :
    RecyclerView.Adapter<ViewBindingCellAdapter.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = cells.size

    /**
     * Each position is its own view type, so onCreateViewHolder indexes cells by viewType and a
     * holder never serves another cell.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(cells[viewType].inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast holds because this position's holder was inflated by the cell at the same index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: Holder, position: Int) =
        (cells[position] as ViewBindingCell<ViewBinding>).bindView(holder.binding)
}
