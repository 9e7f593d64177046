package cn.com.misano.android;

public final class R {
}
