/*
 * Logs a snapshot of the app's boolean, integer and dimension resource values at most once every
 * 30 days, judged by a timestamp kept in the app-level preferences. execute checks that timestamp
 * and, when a publish is not due, finishes the task at once; otherwise it marks collection as
 * started and does the work on a new thread. That thread builds one string from the resource maps,
 * logs it, marks collection finished and stores the new timestamp before it reports the task
 * finished to TaskQueue.
 */
package com.elmedor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CollectConfigurationDataTask extends SocketTaskBase {

    /**
     * 30 days is 2,592,000,000 ms.
     */
    private static final long ONE_MONTH_MS = TimeUnit.DAYS.toMillis(30);

    private boolean isPublishDue() {
        long currentTimeMillis = System.currentTimeMillis();
        long mLastDatePublish = PreferenceStore.getInstance().getLongValue(
                "configuration_data_publish_date_preference_key", "appLevelPreferences", -1L);
        EvdeDexLogger.INSTANCE.logDebug("CollectConfigurationDataTask",
                "Android configuration currentTimeInMillis: " + currentTimeMillis);
        EvdeDexLogger.INSTANCE.logDebug("CollectConfigurationDataTask",
                "Android configuration mLastDatePublish: " + mLastDatePublish);
        // -1 is the default for a missing key and means nothing has been published yet. Example: a
        // publish 31 days ago leaves a gap of 2,678,400,000 ms, which is at least ONE_MONTH_MS, so
        // the task runs; a publish 29 days ago does not.
        return mLastDatePublish == -1L || currentTimeMillis - mLastDatePublish >= ONE_MONTH_MS;
    }

    private void publishConfiguration() {
        // describeConfigurations reads each map with a resource id as the key and the resource
        // name as the value.
        HashMap nameBooleanMap = ConfigReader.readConfigurations(R.bool.class);
        ConfigReader.readConfigurations(EmptyBaseClassB.class);
        HashMap nameNumberMap = ConfigReader.readConfigurations(R.integer.class);
        HashMap nameDimensionMap = ConfigReader.readConfigurations(R.dimen.class);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SDKConfiguration: ");
        stringBuilder.append(describeConfigurations(nameBooleanMap, ConfigurationType.Boolean));
        stringBuilder.append(describeConfigurations(nameNumberMap, ConfigurationType.Integer));
        stringBuilder.append(describeConfigurations(nameDimensionMap, ConfigurationType.Dimension));

        String configurationData = stringBuilder.toString();
        EvdeDexLogger.INSTANCE.logDebug("CollectConfigurationDataTask", "Android configuration is: " + configurationData);
        ConfigurationCollection.onCollectionFinished();
        // The timestamp is stored after the log, so the next execute within 30 days takes the
        // early-finish branch. The value logged below comes from a second clock read and can
        // differ slightly.
        PreferenceStore.getInstance().setLongValue(
                "configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
        EvdeDexLogger.INSTANCE.logDebug("CollectConfigurationDataTask",
                "Android configuration setLongValue: " + System.currentTimeMillis());
        TaskQueue.onTaskFinished();
    }

    private StringBuilder describeConfigurations(HashMap configurations, ConfigurationType type) {
        StringBuilder stringBuilder = new StringBuilder();
        // HashMap iteration order is unspecified, so the lines come out in no fixed order, and an
        // empty map gives an empty builder. Each value is read live by resource id through the
        // ConfigReader getter for the given type.
        for (Map.Entry entry : (Set<Map.Entry>) configurations.entrySet()) {
            String configurationId = (String) entry.getValue();
            String value;
            switch (type) {
                case Integer:
                    value = String.valueOf(ConfigReader.getInteger(((Integer) entry.getKey()).intValue()));
                    break;
                case Dimension:
                    value = String.valueOf(ConfigReader.getDimension(((Integer) entry.getKey()).intValue()));
                    break;
                case Boolean:
                    value = String.valueOf(ConfigReader.getBoolean(((Integer) entry.getKey()).intValue()));
                    break;
                default:
                    value = "unknown value";
                    break;
            }
            stringBuilder.append(" configurationId= ").append(configurationId).append(" value= ").append(value).append("\n");
        }
        return stringBuilder;
    }

    @Override
    public String taskName() {
        return "CollectConfigurationDataTask";
    }

    @Override
    public void execute() {
        if (!isPublishDue()) {
            EvdeDexLogger.INSTANCE.logDebug("CollectConfigurationDataTask", "Android configuration should not execute");
            TaskQueue.onTaskFinished();
        } else {
            ConfigurationCollection.onCollectionStarted();
            new Thread(this::publishConfiguration).start();
        }
    }
}
