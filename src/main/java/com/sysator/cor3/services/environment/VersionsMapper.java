/*
 * Turns each GetVersions reply into zero or one CoreFiles. A successful status line gives an empty
 * flowable and an error status throws. A data message is parsed from its "core" string and from an
 * "all_files" array that must hold exactly two strings. The mapper is stateless and is shared
 * through INSTANCE as a flatMap function.
 */
package com.sysator.cor3.services.environment;

import com.sysator.index.core.CoreFiles;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.support.SerializablePair;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Maps a GetVersions response to the core files it reports.
 */
final class VersionsMapper<T, R> implements Function {
    /**
     * The raw Function signature takes an Object, so the input is cast; anything other than an
     * InMessage throws ClassCastException.
     */
    public Object apply(Object response) {
        return this.toVersions((InMessage) response);
    }

    @NotNull
    public final Flowable<CoreFiles> toVersions(@NotNull InMessage inMessage) {
        Flowable<CoreFiles> result;
        if (inMessage.isStatus()) {
            if (inMessage.isSuccess()) {
                result = Flowable.empty();
                return result;
            }

            // sneakyThrow always throws, and the surrounding throw only satisfies the compiler.
            // This lets a checked Exception escape a method that does not declare one.
            throw sneakyThrow(new Exception("Status error: " + inMessage.getRawText()));
        } else {
            JsonObject2 root = inMessage.getResultObject();
            // A missing field gives a bare NullPointerException with no message; the same holds
            // for "core" and for each array element below.
            if (root == null) {
                throw new NullPointerException();
            }

            JsonObject2 json = root;
            String coreDate = json.getString("core");
            if (coreDate == null) {
                throw new NullPointerException();
            }

            String version = coreDate;
            JsonArray allFilesArr = json.getArray("all_files");
            if (allFilesArr == null) {
                throw new NullPointerException();
            }

            // The array size must be exactly two; one entry or three entries both fail, and the
            // raw reply text goes into the message.
            if (allFilesArr.size() != 2) {
                throw sneakyThrow(new Exception("Wrong array size: " + inMessage.getRawText()));
            } else {
                String file = allFilesArr.getString(0);
                if (file == null) {
                    throw new NullPointerException();
                }

                String firstFile = file;
                file = allFilesArr.getString(1);
                if (file == null) {
                    throw new NullPointerException();
                }

                String secondFile = file;
                // Holds the two file names in their array order.
                SerializablePair allFiles = new SerializablePair(firstFile, secondFile);
                result = Flowable.just(new CoreFiles(version, (SerializablePair<String, String>) allFiles));
                return result;
            }
        }
    }

    public static final VersionsMapper INSTANCE;

    private VersionsMapper() {
    }

    static {
        VersionsMapper instance = new VersionsMapper();
        INSTANCE = instance;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Because of type erasure the cast is not checked at run time, so the original throwable
        // is rethrown unchanged.
        throw (E) thrown;
    }
}
