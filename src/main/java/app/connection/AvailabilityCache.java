/*
 * Answers whether an API client is available, keeping one integer result per minimum version in a
 * SparseIntArray. Clients that need no availability check get 0 at once and never touch the cache.
 * On a miss, the code first reuses a 0 that is cached for any higher version. Only if there is
 * none does it ask the resolver.
 */
package app.connection;

import android.content.Context;
import android.util.SparseIntArray;

import java.util.Objects;

import api.ApiSpec;
import common.AvailabilityChecker;

/**
 * Caches availability results per minimum client version.
 */
public final class AvailabilityCache {
  public final SparseIntArray cache = new SparseIntArray();
  public AvailabilityChecker resolver;

  public AvailabilityCache(AvailabilityChecker resolver) {
    this.resolver = Objects.requireNonNull(resolver, "null reference");
  }

  public final int resolveAvailability(Context context, ApiSpec.Client apiClient) {
    Objects.requireNonNull(context, "null reference");
    Objects.requireNonNull(apiClient, "null reference");
    if (!apiClient.requiresAvailabilityCheck()) {
      return 0;
    }

    int clientVersion = apiClient.getMinVersion();
    // -1 marks a missing key. A resolver result of -1 is therefore stored, but it is looked up
    // again on the next call.
    int availability = cache.get(clientVersion, -1);
    if (availability == -1) {
      availability = -1;

      // A higher version already cached with result 0 also covers this one.
      for (int i = 0; i < cache.size(); i++) {
        int key = cache.keyAt(i);
        if (key > clientVersion && cache.get(key) == 0) {
          availability = 0;
          break;
        }
      }

      if (availability == -1) {

        availability = resolver.checkAvailability(context, clientVersion);
      }

      // Borrowed and resolved results are both stored. For example, version 10 borrowing a 0 from
      // cached version 12 is stored as 10 → 0, so later lookups for 10 skip the scan.
      cache.put(clientVersion, availability);
    }
    return availability;
  }
}
