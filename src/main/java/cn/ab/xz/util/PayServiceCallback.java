package cn.ab.xz.util;

/**
 * The callback SecurePayer registers with the pay service for the duration of a payment.
 */
class PayServiceCallback implements atc {
    final SecurePayer payer;

    PayServiceCallback(SecurePayer payer) {
        this.payer = payer;
    }
}
