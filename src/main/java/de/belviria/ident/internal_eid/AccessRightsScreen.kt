/*
 * Builds the screen that lists the card data a service provider will read, plus a dialog with that
 * provider's certificate. inflate fills the layout with texts and certificate fields, adds one row
 * per right, opens showCertificate when the certificate card is tapped and calls onAccept from the
 * accept button. The rows show the effective rights when the client sent them, else the required
 * ones, and none when rights is null. A right whose text lookup returns its own key counts as
 * having no text, so its raw name is shown.
 */
package de.belviria.ident.internal_eid

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.belviria.ident.internal_eid.databinding.PiAccessRightsRowBinding
import de.belviria.ident.internal_eid.databinding.PiFragmentAccessRightsBinding
import de.belviria.ident.internal_eid.databinding.PiFragmentCertInfoBinding

/** The data the provider of [certificate] reads from the card ([rights]); the provider's certificate on tap; accept goes on. */
internal class AccessRightsScreen(
    private val rights: EidAccessRightsDto?,
    private val certificate: EidCertificateDto,
    private val onAccept: () -> Unit,
) : EidScreen {

    override fun inflate(inflater: LayoutInflater, parentView: ViewGroup, parentFragment: Fragment): View {
        val binding = PiFragmentAccessRightsBinding.inflate(inflater, parentView, false)
        binding.accessRightsTitle.text = text("eid_access_rights_title")
        // The description text gets two format arguments in this order: the provider's subject
        // name, then its purpose.
        binding.accessRightsDescription.text = text("eid_access_rights_description").format(certificate.subjectName, certificate.purpose)
        (rights?.effective ?: rights?.required).orEmpty().forEach { right ->
            PiAccessRightsRowBinding.inflate(inflater, binding.accessRightsContainer, true).accessRight.text =
                text("eid_access_right_$right").takeIf { it != "eid_access_right_$right" } ?: right
        }
        binding.certInfo.text = text("eid_cert_info")
        binding.certInfoCard.setOnClickListener { showCertificate(inflater, parentFragment) }
        binding.acceptButton.text = text("eid_access_rights_accept")
        binding.acceptButton.setOnClickListener {
            // The button is disabled before onAccept runs, so a second tap can't send the
            // acceptance twice.
            binding.acceptButton.isEnabled = false
            onAccept()
        }
        return binding.root
    }

    /**
     * Opens a plain dialog with the certificate's issuer, terms and validity dates; when validity
     * is null, both date fields get null text.
     */
    private fun showCertificate(inflater: LayoutInflater, fragment: Fragment) {
        val binding = PiFragmentCertInfoBinding.inflate(inflater)
        binding.certInfoTitle.text = certificate.subjectName
        binding.certIssuerTitle.text = text("eid_cert_issuer")
        binding.certIssuerName.text = certificate.issuerName
        binding.certIssuerUrl.text = certificate.issuerUrl
        binding.certInfoTosTitle.text = text("eid_cert_terms")
        binding.certInfoTos.text = certificate.termsOfUsage
        binding.certValidityTitle.text = text("eid_cert_validity")
        binding.certIssuedOnTitle.text = text("eid_cert_issued_on")
        binding.certIssuedOn.text = certificate.validity?.effectiveDate
        binding.certValidUntilTitle.text = text("eid_cert_valid_until")
        binding.certValidUntil.text = certificate.validity?.expirationDate
        binding.btnCloseDialog.text = text("eid_ok")
        val dialog = AlertDialog.Builder(fragment.requireContext()).setView(binding.root).show()
        // The close listener is set after show() because it needs the dialog that show() returns.
        binding.btnCloseDialog.setOnClickListener { dialog.dismiss() }
    }
}
