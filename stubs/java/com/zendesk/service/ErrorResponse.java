// Stand-in for com.zendesk.service.ErrorResponse of Zendesk's java-common 1.x (no registry serves it).
package com.zendesk.service;

public interface ErrorResponse {

    String getReason();
}
