/*
 * Wraps a camera's characteristics so that values are read through a reader picked by SDK level
 * and then cached per key. The create factory builds the wrapper. getCharacteristic serves most
 * keys from a synchronized map and fills it on the first non-null read, while sensor orientation
 * always goes straight to the reader. The stream configuration map is built lazily from that
 * cached characteristic and wrapped with an output-size corrector bound to the camera id.
 */
package com.elmedor;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import androidx.camera.camera2.internal.compat.StreamConfigurationMapCompat;
import androidx.camera.camera2.internal.compat.workaround.OutputSizesCorrector;

public class CameraCharacteristicsWrapper
{

    public interface CharacteristicsReader {
        Object read(CameraCharacteristics.Key key);
    }

    private final String cameraId;
    private final CharacteristicsReader reader;
    /**
     * Maps characteristic keys to non-null values and is guarded by this object's monitor.
     */
    private final Map cache = new HashMap();

    /**
     * Built by the first call to getStreamConfigurationMap and returned as is afterwards.
     */
    private StreamConfigurationMapCompat streamConfigMap;


    private boolean isSensorOrientationKey(CameraCharacteristics.Key key)
    {
        return key.equals(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    private CameraCharacteristicsWrapper(CameraCharacteristics cameraCharacteristics,
                                         String cameraId)
    {
        this.streamConfigMap = null;
        // API level 28 and above get the API 28 reader and older levels get the legacy reader; the
        // choice is fixed for the wrapper's lifetime.
        if (Build.VERSION.SDK_INT >= 28)
        {
            this.reader = new CharacteristicsReaderApi28(cameraCharacteristics);
        }
        else
        {
            this.reader = new CharacteristicsReaderLegacy(cameraCharacteristics);
        }

        this.cameraId = cameraId;
    }

    public static CameraCharacteristicsWrapper create(CameraCharacteristics cameraCharacteristics,
                                                      String cameraId)
    {
        return new CameraCharacteristicsWrapper(cameraCharacteristics,
                cameraId);
    }

    public Object getCharacteristic(CameraCharacteristics.Key key)
    {
        // Sensor orientation is read every time instead of being cached
        if (isSensorOrientationKey(key)) {
            return reader.read(key);
        } else {
            // The reader is called while the lock is held, so callers asking for different
            // uncached keys wait on each other.
            synchronized (this) {
                Object value = cache.get(key);
                if (value == null) {
                    value = reader.read(key);

                    // Null results are not stored, so a key whose read gives null is read again on
                    // every later call.
                    if (value != null)
                    {
                        cache.put(key, value);
                    }

                    return value;
                }
                return value;
            }
        }
    }

    public StreamConfigurationMapCompat getStreamConfigurationMap()
    {
        if (streamConfigMap == null) {
            StreamConfigurationMap map;
            try{
                map = (StreamConfigurationMap) getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (AssertionError e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            if (map == null) {
                throw new IllegalArgumentException("StreamConfigurationMap is null!");
            }
            // The corrector is created with this wrapper's camera id, and the compat map is
            // wrapped around the raw map.
            this.streamConfigMap = StreamConfigurationMapCompat.create(map, new OutputSizesCorrector(cameraId));
        }
        return this.streamConfigMap;
    }

}
