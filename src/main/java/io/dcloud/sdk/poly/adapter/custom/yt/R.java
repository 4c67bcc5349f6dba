package io.dcloud.sdk.poly.adapter.custom.yt;

public  final class R {
    private R(){

    }
}
