// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.HelpCenterService (no registry serves the SDK): the help centre endpoints.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.helpcenter.ArticleResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.help.HelpResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HelpCenterService {

    @GET("hc/api/mobile/{locale}/article_tree.json")
    Call<HelpResponse> getHelp(@Header("Authorization") String authorization, @Path("locale") String locale,
                               @Query("category_ids") String categoryIds, @Query("include") String include,
                               @Query("limit") Integer limit);

    @GET("api/v2/help_center/{locale}/articles/{id}.json")
    Call<ArticleResponse> getArticle(@Header("Authorization") String authorization, @Path("locale") String locale,
                                     @Path("id") Long id);

    @GET("api/v2/help_center/articles/search.json")
    Call<ArticlesSearchResponse> searchArticles(@Header("Authorization") String authorization, @Query("query") String query,
                                                @Query("locale") String locale, @Query("include") String include,
                                                @Query("category") String categoryIds, @Query("section") String sectionIds,
                                                @Query("label_names") String labelNames);
}
