/*
 * Extends JedAIApi and adds no members of its own.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAIApi;

public interface JedAIInternalApi extends JedAIApi {
}
