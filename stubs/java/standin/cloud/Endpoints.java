package standin.cloud;

/**
 * STAND-IN endpoints of the app's cloud APIs: THE ONE PLACE where each part adds the endpoints its
 * jobs call. Add one line per endpoint (method, path prefix as the app's Retrofit interface names
 * it, handler); write the handler in its own file in this package (e.g. SubscriptionEndpoints.java),
 * answering from the request and the store, never with a fixed reply. Requests that no endpoint
 * matches fall back to the generic store keyed by path (see CloudStandIn).
 */
final class Endpoints {

    private Endpoints() {
    }

    static void register(CloudStandIn server) {
        // server.route("GET", "/some/api/v1/thing", SomeEndpoints::thing);
        server.route("POST", "/mms/commands", CommandEndpoints::commands);
        server.route("POST", "/MessagingEnroll", TmoEndpoints::messagingEnroll);
        server.route("GET", "/GetFFCValue", TmoEndpoints::ffcValue);
        server.route("POST", "/ispsdk/v1/", IspEndpoints::handle);
        server.route("POST", "/oauth/token", Auth0Endpoints::token);
        server.route("*", "/setting/v1/", SettingsStoreEndpoints::settings);
        server.route("POST", "/registration/", RegistrationEndpoints::registration);
        server.route("GET", "/subscription/v1/subscription-details/", CloudStandIn.json(SubscriptionEndpoints::subscription));
        server.route("GET", "/features/v1/product-features/", CloudStandIn.json(SubscriptionEndpoints::productFeatures));
        server.route("POST", "/features/v1/catalog-product-features/", CloudStandIn.json(SubscriptionEndpoints::catalogFeatures));
        server.route("GET", "/einstein/v1/feature-list", CloudStandIn.json(SubscriptionEndpoints::featureList));
        server.route("POST", "/v1/CheckEligibility", CloudStandIn.json(CarrierEndpoints::checkEligibility));
        server.route("POST", "/v2/csid/enrollment", CloudStandIn.json(CarrierEndpoints::csidEnrollment));
        server.route("POST", "/OTP/v1/", CloudStandIn.json(DwsEndpoints::otp));
        server.route("POST", "/breach/v1/", CloudStandIn.json(DwsEndpoints::breach));
        server.route("POST", "/remediation/v1/remediate", CloudStandIn.json(DwsEndpoints::remediate));
        server.route("*", "/v1/vaults/", CloudStandIn.json(DwsEndpoints::vault));
        server.route("POST", "/anonymous/v1/token", AnonymousTokenEndpoints::token);
        server.route("POST", "/v1/csid/enrollment", CloudStandIn.json(IdtpEndpoints::csid));
        server.route("GET", "/csid/", CloudStandIn.json(IdtpEndpoints::csid));
        server.route("POST", "/GetProvisionedDetails", CloudStandIn.json(IdtpEndpoints::provisionedDetails));
        server.route("POST", "/ispcapi/GetFlexKey", CloudStandIn.json(IdtpEndpoints::flexKey));
        server.route("*", "/admediation/offers/", AdOfferEndpoints::offer);
        server.route("PUT", "/identity/v1/credit/enroll/ftm", CloudStandIn.json(FtmEndpoints::enroll));
        server.route("*", "/identity/v1/ftm/accounts", CloudStandIn.json(FtmEndpoints::accounts));
        server.route("GET", "/identity/v1/ftm/catalog/", FtmEndpoints::catalog);
        server.route("*", "/ftm/fastlink", CloudStandIn.json(FtmEndpoints::fastLink));
        server.route("GET", "/einstein/v1/asset-limits", CloudStandIn.json(EinsteinAssetEndpoints::assetLimits));
        server.route("PUT", "/shp/v1/profile/status", ShpEndpoints::status);
        server.route("POST", "/services/api/v2/smsotpservice/", SmsOtpEndpoints::handle);
        server.route("POST", "/carrier/", CloudStandIn.json(LegacyCarrierEndpoints::handle));
    }
}
