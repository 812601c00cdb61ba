/*
 * Static, unsynchronized holders: a mutable list of provider objects and a slot for the consumer
 * of unhandled Rx errors, which stays null until assigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Process-wide registrations: the list of shared-state providers and the handler for RxJava
 * errors that no subscriber took (ChromeApplication.onSetup stores StringUtils2(4) there).
 */
public final class Providers {
    public static final List<Object> ALL = new ArrayList<>();
    public static Consumer<? super Throwable> stringUtils;
}
