/*
 * One-method contract that accepts a PromotionFragment and returns nothing.
 */
package app.flow.promotion;

import com.example.vpnflying.ui.promotion.PromotionFragment;

public interface PromotionFragmentInjector {

    void injectPromotionFragment(PromotionFragment fragment);
}
