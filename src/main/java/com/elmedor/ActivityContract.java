package com.elmedor;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

/**
 * Контракт запуска Activity: конструирует {@link Intent} и разбирает результат.
 *
 * <p>Если результат можно вернуть синхронно — переопределяйте {@link #getSynchronousResult}.
 */
public abstract class ActivityContract {

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * Wrapping the value lets a null result be told apart from having no synchronous result.
     */
    public static final class SynchronousResult {
        private final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return value;
        }
    }

    /**
     * Null by default means no synchronous result; override this when the result is known without
     * launching.
     */
    public SynchronousResult getSynchronousResult(@NotNull Context context, Object input) {
        return null;
    }
}
