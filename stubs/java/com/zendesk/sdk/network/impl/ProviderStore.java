// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.ProviderStore (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.NetworkInfoProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

public interface ProviderStore {

    UserProvider userProvider();

    HelpCenterProvider helpCenterProvider();

    PushRegistrationProvider pushRegistrationProvider();

    RequestProvider requestProvider();

    UploadProvider uploadProvider();

    SdkSettingsProvider sdkSettingsProvider();

    NetworkInfoProvider networkInfoProvider();

    SettingsHelper uiSettingsHelper();
}
