/*
 * Shows the ADI theory test paywall and passes purchase and restore taps to a presenter, which
 * calls back through the view methods to toggle a wait overlay, set the price and show result
 * dialogs. The presenter is built from app module services. The layout variant comes from a
 * remote-config A/B test read once in onViewCreated. setPrice reads the same flag, so it must be
 * set before a price arrives for the button label to change.
 */
package com.midenia.refactoring.presentation.main.upgrade.adi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.midenia.motolite.R
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbAdiLiteNewPaywallDesign
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.databinding.FragmentAdiPurchaseBinding

class AdiPurchaseFragment : HeaderFragment<AdiPurchaseContract.Presenter, FragmentAdiPurchaseBinding>(), AdiPurchaseContract.View {
    /**
     * When true, the separate price text and the first cancel note are hidden, and the price is
     * shown on the purchase button instead.
     */
    private var isNewPaywall: Boolean = false

    companion object {
        private const val WITH_BACK_KEY = "withBackKey"

        /**
         * The flag is stored in the arguments so it survives re-creation of the fragment.
         * onViewCreated reads it with requireArguments, which throws if the fragment was created
         * without arguments.
         */
        fun newInstance(withBack: Boolean = false): AdiPurchaseFragment {
            val fragment = AdiPurchaseFragment()
            val bundle = Bundle().apply { putBoolean(WITH_BACK_KEY, withBack) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAdiPurchaseBinding.inflate(inflater, container, false)

    override fun createPresenter(navigator: Navigator): AdiPurchaseContract.Presenter = AdiPurchasePresenter(
        this,
        navigator,
        appModule.purchaseService,
        appModule.analytics,
        appModule.config,
        requireContext()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().getBoolean(WITH_BACK_KEY)) {
            binding.header.showBackButton()
        }
        binding.header.hideActionButton()
        binding.header.setTitle(getString(R.string.DVSA_ADI_Theory_Test))

        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbAdiLiteNewPaywallDesign)

        binding.adiPurchaseDesc1.text = getString(R.string.Adi_purchase_desc_1).fromHtml()
        binding.adiPurchaseDesc2.text = getString(R.string.Adi_purchase_desc_2).fromHtml()
        // The third description reuses the car string, with the current year as its format
        // argument.
        binding.adiPurchaseDesc3.text = getString(R.string.Car_purchase_desc_3, TimeUtils.currentYear).fromHtml()
        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)

        if (isNewPaywall) {
            binding.priceText.visibility = View.GONE
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
        }

        // If adiLiteEverything is null in the purchases config, the tap does nothing and gives no
        // feedback.
        binding.purchaseButton.setOnClickListener {
            appModule.config.purchasesInfo.adiLiteEverything?.let {
                presenter.onBuyItemClick(requireActivity(), it)
            }
        }

        binding.restoreButton.setOnClickListener {
            presenter.onRestoreClick()
        }

        appModule.analytics.logEvent(ScreenViewEvent("adi_paywall"))

        // This runs on every view creation, so the dialog appears again after re-creation such as
        // a rotation.
        MessageDialog.show(childFragmentManager, getString(R.string.car_moto_pcv_paywall_message), 0.6f)
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    /**
     * The purchased item is not used in the text. Pressing OK tells the presenter that the message
     * was seen.
     */
    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        showMessage(getString(R.string.Successful_subscription_message_2)) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count is passed twice: once to pick the plural form and once as the format argument. For
        // example, 3 picks the plural form for 3 and fills in 3.
        val text = resources.getQuantityString(R.plurals.Consume_all_products_message, count, count)
        showMessage(text)
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        // For example, a title "A" and a null-titled item "p2" give "\n• A\n• p2", so the list
        // starts on a new line below the header text.
        val joinedTitles = items.joinToString(
            separator = "\n",
            prefix = "\n"
        ) {
            "• ${it.title ?: it.productId}"
        }
        showMessage(getString(R.string.Success_restoration_message) + joinedTitles) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showEmptyRestorationMessage() {
        // Unlike the success case, this dialog does not notify the presenter when closed.
        showMessage(getString(R.string.Restoration_empty_purchases_message)) {}
    }

    override fun showError(msg: String) {
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun setPrice(price: String) {
        // priceText is updated even when the new design has hidden it.
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall) {
            binding.purchaseButton.text = getString(R.string.price_month, price)
        }
    }

    /**
     * The wait overlay is hidden before the dialog opens. The listener runs only when OK is
     * pressed, not when the dialog is dismissed in another way.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ ->
                listener()
            }.create()
            .show()
    }

}
