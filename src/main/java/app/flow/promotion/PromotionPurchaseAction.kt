/*
 * Starts a purchase for the promotion card the fragment marks as selected, mapping that card to a
 * product id and passing it with the activity to the billing service.
 */
package app.flow.promotion

import com.example.vpnflying.ui.promotion.PromotionFragment

class PromotionPurchaseAction(private val fragment: PromotionFragment) {
    fun execute() {
        val selectedView = fragment.cardList.firstOrNull() { card -> card.isSelected }
        // If no card is selected, or the selected card is neither of the first two, the yearly
        // subscription id is used.
        val productId: String = if (selectedView == fragment.binding.cardGb1) {
            "com.expsolu.vpnflying.android.inapp.gb1"
        } else if (selectedView == fragment.binding.cardMonth) {
            "com.expsolu.vpnflying.android.subscription.month"
        } else {
            "com.expsolu.vpnflying.android.subscription.year"
        }

        fragment.billingService.launchPurchaseFlow(fragment.requireActivity(), productId)
    }
}
