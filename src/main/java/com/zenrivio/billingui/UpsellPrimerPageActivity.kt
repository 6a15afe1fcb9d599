/*
 * Fills the primer's texts and wires its two buttons; both buttons end this activity, and one of
 * them first opens the upsell page.
 */
package com.zenrivio.billingui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.billingui.databinding.UpsellPrimerPageActivityBinding
import com.zenrivio.sdk.billingui.R

/**
 * The upsell primer (intent action com.zenrivio.billing.showUpsellPrimerScreen): what a paid plan
 * adds; "see plans" opens the upsell page, the close button leaves.
 */
class UpsellPrimerPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UpsellPrimerPageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.upsellTitle.setText(R.string.upsell_primer_title)
        binding.upsellDescription.setText(R.string.upsell_primer_description)
        binding.seePlanBtn.setOnClickListener {
            startActivity(QuaveVexIntents.UPSELL_PAGE_ACTION.getIntentObj(this))
            // Finishing after starting the page takes the primer off the back stack, so pressing
            // Back on the plans page doesn't return here.
            finish()
        }
        binding.primerClose.setOnClickListener { finish() }
    }
}
