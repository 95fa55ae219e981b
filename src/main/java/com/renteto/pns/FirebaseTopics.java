/*
 * Holds the topic names and prefixes used by the helper and settings. The prefixes keep alias, tag
 * and language topics apart; for example, the tag news becomes tag_news.
 */
package com.renteto.pns;

class FirebaseTopics {

    static final String ALIAS_PREFIX = "alias_";
    static final String TAG_PREFIX = "tag_";
    static final String LOCALE_PREFIX = "locale_";
    static final String ALL = "all";
    static final String PLATFORM = "platform_android";

    private FirebaseTopics() {
    }

}
