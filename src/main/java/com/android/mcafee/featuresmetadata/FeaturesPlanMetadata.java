/*
 * A Gson model of nested objects: plan_metadata holds the transaction monitoring config and the
 * id_restoration flags. A key missing from the JSON leaves its field null, so each getter down the
 * chain can return null.
 */
package com.android.mcafee.featuresmetadata;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The features metadata of the user's plan (stored as JSON in AppStateManager.featuresMetadata).
 */
public class FeaturesPlanMetadata {

    @SerializedName("plan_metadata")
    private PlanMetadata planMetadata;

    public PlanMetadata getPlanMetadata() {
        return planMetadata;
    }

    public static class PlanMetadata {
        @SerializedName("financial_transaction_monitoring")
        private FinancialTransactionMonitoring financialTransactionMonitoring;

        @SerializedName("id_restoration")
        private IdRestoration idRestoration;

        public FinancialTransactionMonitoring getFinancialTransactionMonitoring() {
            return financialTransactionMonitoring;
        }

        @Nullable
        public IdRestoration getIdRestoration() {
            return idRestoration;
        }
    }

    public static class FinancialTransactionMonitoring {
        @SerializedName("ftm_config")
        private String ftmConfig;

        /**
         * ftm_config is kept as raw text, and nothing here parses it.
         */
        public String getFtmConfig() {
            return ftmConfig;
        }
    }

    /**
     * Whether the plan covers identity restoration and identity theft insurance.
     */
    public static class IdRestoration {
        /**
         * A boxed Boolean keeps three states: true, false, and null for a key the JSON left out,
         * which callers must tell apart from false.
         */
        @SerializedName("restoration")
        private Boolean restoration;

        @SerializedName("insurance")
        private Boolean insurance;

        @Nullable
        public Boolean getRestoration() {
            return restoration;
        }

        @Nullable
        public Boolean getInsurance() {
            return insurance;
        }
    }
}
