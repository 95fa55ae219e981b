// Stand-in for Answers (not served here): a purchase event.
package com.crashlytics.android.answers;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
}
