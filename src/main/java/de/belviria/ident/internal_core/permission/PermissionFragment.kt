/*
 * Lists the permissions a module needs, read from the arguments, one row each, and lets the user
 * grant them one at a time. An allow tap either opens the NFC settings or launches the runtime
 * request. The result callback and onResume both call update, which re-checks every permission,
 * swaps allow buttons for check marks and enables continue only when all are granted. Continue
 * hands over to BaseIdentActivity.onPermissionsGranted.
 */
package de.belviria.ident.internal_core.permission

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_core.databinding.PiFragmentPermissionBinding
import de.belviria.ident.internal_core.databinding.PiPermissionItemBinding
import de.belviria.ident.internal_core.rest.moshi
import de.belviria.ident.internal_core.start.BaseIdentActivity
import de.belviria.ident.internal_core.start.BundleParameter
import de.belviria.ident.internal_core.util.LocalizedStrings
import de.belviria.ident.internal_core.util.NFCStatus
import de.belviria.ident.internal_core.util.getNFCStatus

/**
 * One row per permission the module needs, with its allow button and check mark; continue once all
 * are granted. A permission denied for good shows the help text instead of asking again.
 */
internal class PermissionFragment : Fragment() {

    companion object {
        private val parameter = BundleParameter.moshi<PermissionFragmentParameter>(moshi, "permissions")

        fun newInstance(data: PermissionFragmentParameter) =
            PermissionFragment().apply { arguments = Bundle().also { parameter.putParameter(it, data) } }
    }

    private lateinit var binding: PiFragmentPermissionBinding
    private val rows = mutableMapOf<UserPermission, PiPermissionItemBinding>()

    /**
     * The launcher is registered when the fragment is constructed, as the Activity Result API
     * requires registration before the fragment is created.
     */
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val asked = asked ?: return@registerForActivityResult
        // The help text shows only for a denial that PermissionUtil reports as permanent. A plain
        // denial leaves the allow button for another try.
        if (!granted && PermissionUtil.arePermissionsDeniedPermanently(requireActivity(), listOf(asked.androidPermission))) {
            binding.piPermissionHelp.visibility = View.VISIBLE
        }
        update()
    }
    private var asked: UserPermission? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PiFragmentPermissionBinding.inflate(inflater, container, false)
        val data = parameter.getParameter(arguments)
        binding.piPermissionsTitle.text = LocalizedStrings.getString("permission_title")
        binding.piPermissionHelpTitle.text = data.helpData?.title ?: LocalizedStrings.getString("permission_help_title")
        binding.piPermissionHelpDescription.text = data.helpData?.description ?: LocalizedStrings.getString("permission_help_description")
        binding.piPermissionHelp.visibility = View.GONE
        data.permissionList.forEachIndexed { index, permission ->
            rows[permission] = PiPermissionItemBinding.inflate(inflater, binding.piPermissionContent, true).apply {
                piPermissionTitle.text = LocalizedStrings.getString(permission.titleKey)
                piPermissionDescription.text = LocalizedStrings.getString(permission.descriptionKey)
                piAllowBtn.text = LocalizedStrings.getString("permission_allow")
                piAllowBtn.setOnClickListener { allow(permission) }
                // The separator shows under every row except the last; with a single permission no
                // separator shows.
                separatorLine.visibility = if (index < data.permissionList.lastIndex) View.VISIBLE else View.GONE
            }
        }
        binding.piPermissionButtonConfirm.text = LocalizedStrings.getString("permission_continue")
        binding.piPermissionButtonConfirm.setOnClickListener { (activity as? BaseIdentActivity)?.onPermissionsGranted() }
        update()
        return binding.root
    }

    /**
     * Re-checks on return, so a permission granted in the system settings while the screen was
     * away gets its check mark.
     */
    override fun onResume() {
        super.onResume()
        update()
    }

    private fun allow(permission: UserPermission) {
        // NFC that is switched off cannot be granted by a request, so the settings screen opens
        // instead and asked stays unchanged.
        if (permission == UserPermission.NFC && requireContext().getNFCStatus() == NFCStatus.DISABLED) {
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } else {
            asked = permission
            request.launch(permission.androidPermission)
        }
    }

    private fun update() {
        var all = true
        rows.forEach { (permission, row) ->
            val granted = PermissionUtil.hasPermissions(requireContext(), listOf(permission.androidPermission))
            row.piAllowBtn.visibility = if (granted) View.GONE else View.VISIBLE
            row.piPermissionCheckmark.visibility = if (granted) View.VISIBLE else View.GONE
            // Any row not granted keeps continue disabled. With an empty list, all stays true and
            // continue is enabled at once.
            all = all && granted
        }
        binding.piPermissionButtonConfirm.isEnabled = all
    }
}
