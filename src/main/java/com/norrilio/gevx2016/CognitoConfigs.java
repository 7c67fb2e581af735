package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled Cognito user pool of each build, keyed by company key. The ids here are
 * placeholders, which the user-pool stand-in under stubs/ accepts; a build for a real pool puts
 * that pool's ids here.
 */
public class CognitoConfigs {
    static List<CognitoConfigs> configs = new ArrayList<CognitoConfigs>();

    static {
        configs.add(new CognitoConfigs("actigage_leads", "ap-southeast-1_LeadsPool",
                "leads-android-client", "leads-android-client-secret"));
    }

    public String name;
    public String poolId;
    public String clientId;
    public String clientSecret;

    public CognitoConfigs(String name, String poolId, String clientId, String clientSecret) {
        this.name = name;
        this.poolId = poolId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Names match ignoring case; an unlisted name has no pool (null).
     */
    public static CognitoConfigs getConfig(String name) {
        for (CognitoConfigs config : configs) {
            if (config.name.equalsIgnoreCase(name)) {
                return config;
            }
        }
        return null;
    }
}
