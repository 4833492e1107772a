/*
 * Asks the user for consent to XModeManager tracking. onCreate injects the manager from the app
 * component. onViewCreated sets the title, image and decline and OK buttons, and renders an HTML
 * message in which the link whose URL is "legal_terms" becomes an in-app link to the privacy
 * policy. Confirming records consent as true and dismisses; cancelling records false before the
 * parent's cancel handling.
 */
package com.sysator.ui.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NDialogFragment;
import com.sysator.ui.settings.LegalWebViewFragment;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class XModeConsentDialogFragment extends NDialogFragment {

	/**
	 * Set by the ViewBinding; each read checks for null and throws
	 * UninitializedPropertyAccessException if it is used before binding or after unbind.
	 */
	@BindView(R.id.message)
	@NotNull
	public TextView message;

	/**
	 * Filled by inject in onCreate; onConfirm and onCancel throw if it is still null.
	 */
	@Inject
	@NotNull
	public XModeManager xmodeSdkService;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before confirm or cancel can run, since both read xmodeSdkService.
		App2.getAppComponent().inject(this);
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		setTitle(getString(R.string.xmode_dialog_title));
		setImage(R.drawable.gdpr_banner_dialog);
		setCancelText(getString(R.string.decline_btn));
		setConfirmText(getString(R.string.ok_btn));
		TextView messageView = message;
		if(messageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
		}
		Context context = this.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		// The link colour comes from the theme's primary_color attribute, so the replaced link
		// matches the theme.
		messageView.setLinkTextColor(ThemeUtils.resolveColor(context, R.attr.primary_color));
		// The mode-flag overload of Html.fromHtml exists only from API 24 (N), so older versions
		// use the one-argument call. The string's format argument is filled with "legal_terms",
		// which the loop below looks for as a link URL, and the builder makes the parsed text
		// mutable so spans can be swapped.
		final SpannableStringBuilder text = new SpannableStringBuilder(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? Html.fromHtml(this.getString(R.string.xmode_dialog_msg, "legal_terms"), Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(this.getString(R.string.xmode_dialog_msg, "legal_terms")));
		// Spans are collected into an array first, so removing them inside the loop does not
		// disturb iteration.
		URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
		int spanCount = spans.length;

		// Replace the "legal_terms" link with an in-app link to the privacy policy
		for(int i = 0; i < spanCount; ++i) {
			URLSpan span = spans[i];
			Intrinsics.checkExpressionValueIsNotNull(span, "span");
			if(Intrinsics.areEqual(span.getURL(), "legal_terms")) {
				int start = text.getSpanStart(span);
				int end = text.getSpanEnd(span);
				// The new span reuses the old span's start, end and flags, so it covers exactly
				// the same text.
				int newFlags = text.getSpanFlags(span);
				text.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NotNull View widget) {
						Intrinsics.checkParameterIsNotNull(widget, "widget");
						XModeConsentDialogFragment.this.openFragment(LegalWebViewFragment.class, LegalWebViewFragment.newArguments(LegalWebViewFragment.LegalDocument.PRIVACY_POLICY));
					}
				}, start, end, newFlags);
				// Removing the URLSpan leaves the ClickableSpan as the only link on that text.
				text.removeSpan(span);
			}
		}

		TextView textView = message;
		if(textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
		}

		textView.setText(text);
		textView = message;
		if(textView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
		}

		// Without LinkMovementMethod, taps on the text would not reach the ClickableSpan's
		// onClick.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Left empty so taps on the dialog's root area have no effect.
	 */
	@Override
	protected void onDialogRootClick() {
	}

	@Override
	protected void onConfirm() {
		XModeManager service = xmodeSdkService;
		if(service == null) {
			Intrinsics.throwUninitializedPropertyAccessException("xmodeSdkService");
		}
		// Consent is recorded before the dialog closes.
		service.setUserConsent(true);
		dismissDialog();
	}

	@Override
	protected void onCancel() {
		XModeManager service = xmodeSdkService;
		if(service == null) {
			Intrinsics.throwUninitializedPropertyAccessException("xmodeSdkService");
		}
		// The refusal is recorded before the parent's cancel handling runs.
		service.setUserConsent(false);
		super.onCancel();
	}

	@Override
	protected int getLayoutId() {
		// The layout must contain R.id.message, which the ViewBinding requires.
		return R.layout.dialog_message;
	}
}
