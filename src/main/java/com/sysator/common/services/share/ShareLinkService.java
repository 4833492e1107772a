/*
 * Contract for share-link services: register starts handling incoming links, and createShareLink
 * yields a link for a place asynchronously.
 */
package com.sysator.common.services.share;

import android.content.Context;

import com.sysator.common.services.model.SearchResult;

import rx.Single;

public interface ShareLinkService {
    void register();

    Single<String> createShareLink(Context context, String channel, SearchResult place);
}
