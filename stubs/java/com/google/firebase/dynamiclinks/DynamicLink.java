// Stand-in for Firebase Dynamic Links (not served here): builds the long link Uri (https://<domain>/?link=...&apn=...&st=...&utm_source=...) from the parameters it is given.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private String domain;

        Builder() {
        }

        public Builder setLink(Uri link) {
            put(parameters, "link", link);
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters googleAnalyticsParameters) {
            parameters.putAll(googleAnalyticsParameters.parameters);
            return this;
        }

        /**
         * The domain may be given with or without its https:// scheme.
         */
        public DynamicLink buildDynamicLink() {
            Uri.Builder builder = Uri.parse(domain.contains("://") ? domain : "https://" + domain).buildUpon().path("/");
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return new DynamicLink(builder.build());
        }
    }

    public static final class AndroidParameters {
        final Map<String, String> parameters;

        private AndroidParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String packageName) {
                put(parameters, "apn", packageName);
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                put(parameters, "afl", fallbackUrl);
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Map<String, String> parameters;

        private SocialMetaTagParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setTitle(String title) {
                put(parameters, "st", title);
                return this;
            }

            public Builder setDescription(String description) {
                put(parameters, "sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                put(parameters, "si", imageUrl);
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Map<String, String> parameters;

        private GoogleAnalyticsParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setSource(String source) {
                put(parameters, "utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                put(parameters, "utm_medium", medium);
                return this;
            }

            public Builder setTerm(String term) {
                put(parameters, "utm_term", term);
                return this;
            }

            public Builder setContent(String content) {
                put(parameters, "utm_content", content);
                return this;
            }

            public Builder setCampaign(String campaign) {
                put(parameters, "utm_campaign", campaign);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(parameters);
            }
        }
    }

    /**
     * A null value leaves the parameter out.
     */
    private static void put(Map<String, String> parameters, String key, Object value) {
        if (value != null) {
            parameters.put(key, value.toString());
        } else {
            parameters.remove(key);
        }
    }
}
