package co.renmevex.android.core;

public final class R {
}
