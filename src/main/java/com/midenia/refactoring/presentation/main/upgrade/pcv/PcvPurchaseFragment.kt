/*
 * Shows the PCV theory test paywall and forwards purchase and restore taps to a presenter. The
 * presenter calls back through the view methods to toggle a wait overlay, set the price and show
 * result dialogs. At view creation an A/B test flag picks between the two paywall layouts. Most
 * result dialogs hide the wait overlay before showing. The success dialogs notify the presenter
 * only when OK is pressed.
 */
package com.midenia.refactoring.presentation.main.upgrade.pcv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.midenia.motolite.R
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbPcvLiteNewPaywallDesign
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.databinding.FragmentPcvPurchaseBinding

class PcvPurchaseFragment : HeaderFragment<PcvPurchaseContract.Presenter, FragmentPcvPurchaseBinding>(), PcvPurchaseContract.View {

    /**
     * Set in onViewCreated from remote config and false until then, so a setPrice call that
     * arrives earlier only fills priceText.
     */
    private var isNewPaywall = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPcvPurchaseBinding =
        FragmentPcvPurchaseBinding.inflate(inflater, container, false)

    override fun createPresenter(navigator: Navigator): PcvPurchaseContract.Presenter {
        return PcvPurchasePresenter(this, navigator, appModule.purchaseService, appModule.analytics, appModule.config, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there is no argument bundle, and newInstance always
        // supplies one.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }

        binding.header.hideActionButton()
        binding.header.setTitle(getString(R.string.DVSA_PCV_Theory_Test))

        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbPcvLiteNewPaywallDesign)

        binding.pcvPurchaseDesc1.text = getString(R.string.Pcv_purchase_desc_1).fromHtml()
        binding.pcvPurchaseDesc2.text = getString(R.string.Pcv_purchase_desc_2).fromHtml()
        binding.pcvPurchaseDesc3.text = getString(R.string.Pcv_purchase_desc_3, TimeUtils.currentYear).fromHtml()
        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)

        binding.purchaseButton.setOnClickListener {
            // When the config holds no pcvLiteEverything product, the tap does nothing: no wait
            // overlay, presenter call or error.
            appModule.config.purchasesInfo.pcvLiteEverything?.let {
                presenter.onBuyItemClick(requireActivity(), it)
            }
        }

        // In the new design the price moves from priceText onto the purchase button label (see
        // setPrice), and the second cancel-anytime text replaces the first.
        if (isNewPaywall) {
            binding.priceText.visibility = View.GONE
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
        }
        binding.restoreButton.setOnClickListener { presenter.onRestoreClick() }

        appModule.analytics.logEvent(ScreenViewEvent("pcv_paywall"))

        // Shown every time the view is created, so it appears again whenever the fragment's view
        // is rebuilt.
        MessageDialog.show(
            this.childFragmentManager,
            getString(R.string.car_moto_pcv_paywall_message),
            0.6f
        )
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        showMessage(getString(R.string.Successful_subscription_message_2)) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count is both the plural selector and the format argument, so 3 picks the plural form
        // for three and prints 3 in it.
        showMessage(resources.getQuantityString(R.plurals.Consume_all_products_message, count, count))
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        // With a prefix and separator of "\n", items titled "A" and untitled with productId "b"
        // add "\n• A\n• b" under the header text.
        showMessage(
            getString(R.string.Success_restoration_message) +
                    items.joinToString("\n", "\n") { "\u2022 ${it.title ?: it.productId}" }
        ) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_purchase_message))
    }

    /**
     * Unlike the other result methods, this does not hide the wait overlay.
     */
    override fun showError(msg: String) {
        ErrorDialog.show(this.childFragmentManager, msg)
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun setPrice(price: String) {
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall) {
            binding.purchaseButton.text = getString(R.string.price_month, price)
        }
    }

    /**
     * Every message hides the wait overlay first. The default listener is empty, so only callers
     * that pass one notify the presenter when OK is pressed.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)

        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create()
            .show()
    }

    companion object {
        private const val withBackKey = "withBackKey"

        /**
         * The back button appears only when withBack is true, which is false by default.
         */
        fun newInstance(withBack: Boolean = false) = PcvPurchaseFragment().apply {
            arguments = Bundle().apply { putBoolean(withBackKey, withBack) }
        }
    }
}
