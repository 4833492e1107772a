/*
 * Holds the outcome of parsing an intent. Each constructor sets one kind: a query, a coordinate
 * pair, or an Action with optional extra text. A route can be attached later with setRoute, and
 * the type can be replaced with setType.
 */
package com.sysator.common.services.deeplink;

import com.sysator.common.services.deeplink.DeepLinkListener.Action;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

public class IntentResult {
  private String query = null;
  private Action type = null;
  private GeoPoint location = null;
  private SearchResult route = null;
  private String extra = null;

  public IntentResult(float latitude, float longitude) {
    // Passes longitude before latitude to GeoPoint, the reverse of this constructor's parameter
    // order.
    this.location = new GeoPoint(longitude, latitude);
  }

  public IntentResult(Action type) {
    this.type = type;
  }

  public IntentResult(Action type, String extra) {
    this.type = type;
    this.extra = extra;
  }

  public IntentResult(String search) {
    this.query = search;
  }

  public String getQuery() {
    return this.query;
  }

  public GeoPoint getLocation() {
    return this.location;
  }

  public SearchResult getRoute() {
    return this.route;
  }

  public void setRoute(SearchResult route) {
    this.route = route;
  }

  /**
   * Returned as Object, so callers compare it with == against Action constants.
   */
  public Object getType() {
    return this.type;
  }

  public void setType(Action type) {
    this.type = type;
  }

  public String getExtra() {
    return extra;
  }
}
