/*
 * Wraps RequestService for support requests. Each method builds whatever body the service expects,
 * enqueues the call asynchronously, and adapts the reply for the caller's ZendeskCallback. Where
 * the response model is only an envelope, a RequestExtractor unwraps the wanted value first, so
 * the caller gets a Request or a list of them. Other responses pass through unchanged. No state is
 * kept apart from the injected service, so calls are independent of each other.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.EndUserComment;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.sdk.model.request.UpdateRequestWrapper;
import com.zendesk.sdk.model.request.fields.RawTicketFormResponse;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

class RequestApi {

    private final RequestService requestService;

    @SuppressWarnings("WeakerAccess")
    RequestApi(RequestService requestService) {
        this.requestService = requestService;
    }

    /**
     * The service expects the request inside a CreateRequestWrapper, so the bare CreateRequest is
     * wrapped first. The extractor then reduces the returned RequestResponse to its Request before
     * callback sees it.
     */
    public void createRequest(String authorization, String requestUrl, CreateRequest request, ZendeskCallback<Request> callback) {
        CreateRequestWrapper createRequestWrapper = new CreateRequestWrapper();
        createRequestWrapper.setRequest(request);
        requestService.createRequest(authorization, requestUrl, createRequestWrapper).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestResponse, Request>() {
            @Override
            public Request extract(RequestResponse data) {
                return data.getRequest();
            }
        }));
    }

    /**
     * status is handed to the service as given, and the extractor reduces RequestsResponse to its
     * list so callback never receives the envelope.
     */
    void getAllRequests(String authorization, String requestUrl, String status, ZendeskCallback<List<Request>> callback) {
        requestService.getAllRequests(authorization, requestUrl, status).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestsResponse, List<Request>>() {
            @Override
            public List<Request> extract(RequestsResponse data) {
                return data.getRequests();
            }
        }));
    }

    /**
     * This differs from getAllRequests only in also passing requestIds, a single string, to narrow
     * the lookup.
     */
    void getManyRequests(String authorization, String requestUrl, String status, String requestIds, ZendeskCallback<List<Request>> callback) {
        requestService.getManyRequests(authorization, requestUrl, status, requestIds).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new RetrofitZendeskCallbackAdapter.RequestExtractor<RequestsResponse, List<Request>>() {
            @Override
            public List<Request> extract(RequestsResponse data) {
                return data.getRequests();
            }
        }));
    }

    void getComments(String authorization, String requestUrl, ZendeskCallback<CommentsResponse> callback) {
        requestService.getComments(authorization, requestUrl).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    /**
     * A comment is sent as an update: a fresh Request carrying only the comment goes inside an
     * UpdateRequestWrapper. The reply is parsed as the same wrapper type and unwrapped to the
     * updated Request.
     */
    void addComment(String authorization, String url, EndUserComment body, ZendeskCallback<Request> callback) {
        final UpdateRequestWrapper updateRequestWrapper = new UpdateRequestWrapper();
        Request request = new Request();
        request.setComment(body);
        updateRequestWrapper.setRequest(request);
        requestService.addComment(authorization, url, updateRequestWrapper).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, new RetrofitZendeskCallbackAdapter.RequestExtractor<UpdateRequestWrapper, Request>() {
            @Override
            public Request extract(UpdateRequestWrapper data) {
                return data.getRequest();
            }
        }));
    }

    void getRequest(String authorization, String requestUrl, ZendeskCallback<RequestResponse> callback) {
        requestService.getRequest(authorization, requestUrl).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    /**
     * ticketFormIds goes through as one string, and the fixed value "ticket_fields" is added as a
     * further argument on every form lookup. The raw response reaches callback unchanged.
     */
    void getTicketFormsById(String authorization, String requestUrl, String ticketFormIds, ZendeskCallback<RawTicketFormResponse> callback) {
        requestService.getTicketFormsById(authorization, requestUrl, ticketFormIds, "ticket_fields").enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }
}
