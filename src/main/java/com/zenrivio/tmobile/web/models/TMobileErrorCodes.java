/*
 * Names numeric response codes, and each one returns its number through the ResponseCode
 * interface's getCode.
 */
package com.zenrivio.tmobile.web.models;

import com.zenrivio.partner.web.models.ResponseCode;

public enum TMobileErrorCodes implements ResponseCode {

    /**
     * Declaration order does not follow the numbers, so compare by getCode rather than by ordinal
     * or compareTo.
     */
    NOT_TMOBILE_USER(6000),
    ERROR_CUSTOMER_DOESNT_EXIST(10001),
    ERROR_OTHER_BRAND_ISSUE1(4002),
    ERROR_OTHER_BRAND_ISSUE2(4003),
    ERROR_OTHER_BRAND_ISSUE3(4004),
    ERROR_OTHER_BRAND_ISSUE4(4005),
    UPSELL_SUCCESS(1000),
    ERROR_UPSELL_INVALID_ACCOUNT(4502),
    ERROR_UPSELL_SOC_FAILED(4504),
    ERROR_UPSELL_UNEXPECTED_ERROR(4501),
    ERROR_UPSELL_SERVER(4503),
    ERROR_UPSELL_AVAILABLE(4500);

    private int code;

    private TMobileErrorCodes(int errorCode) {
        this.code = errorCode;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
