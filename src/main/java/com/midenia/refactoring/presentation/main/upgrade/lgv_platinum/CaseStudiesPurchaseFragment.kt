/*
 * Shows the paywall for the CPC Module 2 case studies product and hands buy and restore taps to a
 * presenter. Results come back through the View methods this class implements, which show the
 * price, the wait overlay and result dialogs. onViewCreated sets up the header and the HTML texts,
 * switches the layout for the new-paywall A/B test, logs a screen view and may show a one-time
 * pop-up. The isNewPaywall flag set there is read later by setPrice.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv_platinum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.midenia.motolite.R
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbLgvPlatinumCpcNewPaywallDesign
import com.midenia.refactoring.data.config.AbLgvPlatinumCpcPaywallPopUp
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.theorytest.databinding.FragmentPurchaseCaseStudiesBinding

class CaseStudiesPurchaseFragment: HeaderFragment<CaseStudiesPurchaseContract.Presenter,
        FragmentPurchaseCaseStudiesBinding>(), CaseStudiesPurchaseContract.View {
    companion object {
        fun newInstance(): CaseStudiesPurchaseFragment {
            val instance = CaseStudiesPurchaseFragment()
            // An empty Bundle is attached so that arguments is never null for this fragment.
            instance.arguments = Bundle()
            return instance
        }
    }

    /**
     * Preference key that records whether the paywall pop-up has already been shown.
     */
    private val LGV_CPC_PAYWALL_MESSAGE = "lgvCpcPaywallMessage"

    /**
     * Stays false until onViewCreated reads the A/B test, so a setPrice call made earlier would
     * not relabel the purchase button.
     */
    private var isNewPaywall = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPurchaseCaseStudiesBinding {
        return FragmentPurchaseCaseStudiesBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(navigator: Navigator): CaseStudiesPurchaseContract.Presenter {
        // The fragment passes itself as the view, so the presenter reports back through the
        // override methods below.
        return CaseStudiesPurchasePresenter(this, navigator, appModule.purchaseService,
            appModule.analytics, appModule.config, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.apply {
            showBackButton()
            hideActionButton()
            setTitle(getString(R.string.CPC_Module_2_Case_Studies))
            setTitleIsAllCaps(false)
        }

        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbLgvPlatinumCpcNewPaywallDesign)

        with(binding) {
            caseStudiesText1.text = fromHtml(getString(R.string.Case_studies_purchase_text_1))
            caseStudiesText2.text = fromHtml(getString(R.string.Case_studies_purchase_text_2, TimeUtils.currentYear))
            caseStudiesText3.text = fromHtml(getString(R.string.Case_studies_purchase_text_3))
            needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)
            description.justifyContent()
            // In the new design the price line and the first cancel text are hidden, and the
            // second cancel text is shown; setPrice then puts the price on the purchase button.
            if (isNewPaywall) {
                priceText.visibility = View.GONE
                cancelFreeAnytime1.visibility = View.GONE
                cancelFreeAnytime2.visibility = View.VISIBLE
            }
            purchaseButton.setOnClickListener {
                // caseStudies must be present in the purchases config, or the !! throws when the
                // button is tapped.
                presenter.onBuyItemClick(requireActivity(), appModule.config.purchasesInfo.caseStudies!!)
            }
            restoreButton.setOnClickListener { presenter.onRestoreClick() }
        }

        appModule.analytics.logEvent(ScreenViewEvent("cpc_paywall"))

        // The pop-up is shown only once, when its A/B test is active
        if (appModule.preferences.booleanValue(LGV_CPC_PAYWALL_MESSAGE).not() &&
            appModule.remoteConfig.isActiveAbTest(AbLgvPlatinumCpcPaywallPopUp)) {

            // The flag is written before the dialog is shown, so the pop-up is not shown again
            // even if this dialog is dismissed without a tap.
            appModule.preferences.changeValue(LGV_CPC_PAYWALL_MESSAGE, true)

            MessageDialog.show(childFragmentManager, getString(R.string.lgv_cpc_paywall_message), 0.6f)
        }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count is passed twice: once to choose the plural form and once as the format argument,
        // so 3 picks the plural form and fills in 3.
        showMessage(resources.getQuantityString(R.plurals.Consume_all_products_message, count, count))
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        // Each restored item becomes one bullet line, and the title falls back to the product id
        // when it is null, e.g. "• someSku (orderId=42)".
        showMessage(getString(R.string.Success_restoration_message) +
                items.joinToString(
                    prefix = "\n", separator = "\n",
                    transform = { item ->"• ${item.title ?: item.productId} (orderId=${item.orderId})" }),
            listener = { presenter.onSuccessMessageWasShowed() })
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_purchase_message))
    }

    override fun showError(msg: String) {
        // Unlike showMessage, this does not hide the wait screen.
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        val purchasesInfo = appModule.config.purchasesInfo

        // Only the case studies subscription sku gets a message, and any other product id yields
        // null.
        val msg: String? = when (item.productId) {
            purchasesInfo.caseStudies?.subSku -> getString(R.string.Successful_subscription_case_studies_message)
            else -> null
        }

        // In both branches onSuccessMessageWasShowed runs once: after OK is tapped when there is a
        // message, or at once when there is none.
        msg?.let {
            showMessage(it, listener = { presenter.onSuccessMessageWasShowed() })
        } ?: run {
            presenter.onSuccessMessageWasShowed()
        }

    }

    override fun setPrice(price: String) {
        // The price text is written even when the new design has hidden this view.
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall) {
            binding.purchaseButton.text = getString(R.string.price_month, price)
        }
    }

    /**
     * Every dialog shown through here hides the wait screen first, and the listener runs only when
     * the positive button is tapped.
     */
    private fun showMessage(msg: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(msg)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create().show()
    }
}
