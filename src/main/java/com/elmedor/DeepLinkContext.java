/*
 * Context entity holding a deep link URL and an optional referrer under a fixed schema. It
 * republishes its property map through setData after each change.
 */
package com.elmedor;

import java.util.HashMap;

public class DeepLinkContext extends ContextBase {

    private final HashMap properties;

    public DeepLinkContext(String deepLinkUrl) {
        super("iglu:com.snowplowanalytics.mobile/deep_link/jsonschema/1-0-0");
        this.properties = new HashMap();
        this.properties.put("url", deepLinkUrl);
        setData(this.properties);
    }

    public String getReferrer() {
        return (String) this.properties.get("referrer");
    }

    public String getUrl() {
        return (String) this.properties.get("url");
    }

    public DeepLinkContext withReferrer(String referrer) {
        // A null referrer leaves any earlier one in place; the instance is returned for chaining.
        if (referrer != null) {
            this.properties.put("referrer", referrer);
        }
        setData(this.properties);
        return this;
    }
}
