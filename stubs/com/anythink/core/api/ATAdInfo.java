// Stand-in for the AnyThink/TopOn SDK (not served): the shown ad's details; no ad is ever shown, so none is made.
package com.anythink.core.api;

public class ATAdInfo {

    private int networkFirmId;
    private String topOnPlacementId;
    private String topOnAdFormat;
    private String adsourceId;
    private String currency;
    private Double publisherRevenue;

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getTopOnPlacementId() {
        return topOnPlacementId;
    }

    public String getTopOnAdFormat() {
        return topOnAdFormat;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }
}
