package com.sdk.migame.payment.unity;

public final class R {
}
