/*
 * Manages named backend environments, each a set of api, rpc, dashboard, receipts and auth URLs.
 * Custom environments live as one serialized map in a file in the app cache directory. Other
 * environments are built from string resources. Add, delete and edit each load the whole map,
 * change it and write all of it back. getEnvironment checks the custom map before the resources.
 * setSelectedEnvironment stores the chosen name in reader preferences and installs the resolved
 * environment on ReaderModuleCoreState, whose context every method here needs.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EnvironmentUtil {

    /**
     * Adds an entry, or replaces one with the same name because the map is keyed by name. If the
     * file is missing or cannot be read, this starts from an empty map, so the saved file then
     * holds only this entry.
     */
    public static void addCustomEnvironment(String environmentName, String api, String rpc, String dashboard,
                                            String receipts, String auth) {
        ReaderModuleCoreState.Environment newEnvironment = new ReaderModuleCoreState.Environment(
                environmentName, api, rpc, dashboard, receipts, auth);
        Map<String, ReaderModuleCoreState.Environment> customEnvironments = getCustomEnvironments();
        if (customEnvironments == null) {
            customEnvironments = new HashMap<String, ReaderModuleCoreState.Environment>();
        }
        customEnvironments.put(environmentName, newEnvironment);
        saveCustomEnvironments(customEnvironments);
    }

    /**
     * Rewrites the file only when the name maps to a non-null entry; an unknown name, or no file
     * at all, changes nothing.
     */
    public static void deleteCustomEnvironment(String environmentName) {
        Map<String, ReaderModuleCoreState.Environment> customEnvironments = getCustomEnvironments();
        if (customEnvironments != null && customEnvironments.get(environmentName) != null) {
            customEnvironments.remove(environmentName);
            saveCustomEnvironments(customEnvironments);
        }
    }

    /**
     * The entry is renamed by removing the old key and then putting the new one. This order
     * matters: if oldName equals newName, a put followed by a remove would delete the edited
     * entry. An oldName that is not custom simply adds newName.
     */
    public static void editSelectedEnvironment(String oldName, String newName, String api, String rpc,
                                               String dashboard, String receipts, String auth) {
        ReaderModuleCoreState.Environment newEnvironment = new ReaderModuleCoreState.Environment(
                newName, api, rpc, dashboard, receipts, auth);
        Map<String, ReaderModuleCoreState.Environment> customEnvironments = getCustomEnvironments();
        if (customEnvironments == null) {
            customEnvironments = new HashMap<String, ReaderModuleCoreState.Environment>();
        }
        customEnvironments.remove(oldName);
        customEnvironments.put(newName, newEnvironment);
        saveCustomEnvironments(customEnvironments);

    }

    /**
     * Returns null when the file does not exist or when reading or casting its object fails.
     * Errors are only printed, so callers treat a damaged file like an absent one.
     */
    public static Map<String, ReaderModuleCoreState.Environment> getCustomEnvironments() {
        File customEnvironmentsFile = new File(ReaderModuleCoreState.Instance().getContext().getCacheDir(), "reader_custom_environments");

        if (customEnvironmentsFile.exists()) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                fis = new FileInputStream(customEnvironmentsFile.getPath());
                ois = new ObjectInputStream(fis);
                return (Map<String, ReaderModuleCoreState.Environment>) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ois.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Overwrites the whole file with the given map. Failures are printed, not thrown, so callers
     * cannot tell whether the save worked. The object stream is closed before the file stream so
     * its buffered bytes are flushed into the file first.
     */
    private static void saveCustomEnvironments(Map<String, ReaderModuleCoreState.Environment> customEnvironments) {
        File customEnvironmentsFile = new File(ReaderModuleCoreState.Instance().getContext().getCacheDir(), "reader_custom_environments");
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(customEnvironmentsFile.getPath());
            oos = new ObjectOutputStream(fos);
            oos.writeObject(customEnvironments);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setSelectedEnvironment(String name) {
        String.format("Using environment: %s", name);
        // The name is stored before it is resolved, so it is kept even if resolving it below
        // throws.
        DaggerHandler.INSTANCE.getSumUpHelperComponent().getReaderPreferencesManager().setKV("environment_name", name);
        ReaderModuleCoreState.Instance().setEnvironment(EnvironmentUtil.getEnvironment(name));
    }


    public static String getAPIUrlForEnvironment(String environmentName, String urlKey) {
        return ReaderModuleCoreState.Instance().getContext().getString(getURLResIdForEnvironment(environmentName, urlKey));
    }

    /**
     * Builds a fully qualified name, "<package>:string/<name>", where the name is a fixed prefix
     * followed by the environment and the key, for example ..._url_stage_api for "stage" and
     * "api". Because of this form, the type and package arguments can be null. getIdentifier
     * returns 0 when no such resource exists, and getString(0) then throws
     * Resources.NotFoundException.
     */
    private static int getURLResIdForEnvironment(String environmentName, String key) {
        String resourceIdentifier = String.format("%s:%s/sumup_url_%s_%s",
                getPackageName(), "string", environmentName, key);
        return ReaderModuleCoreState.Instance().getContext().getResources().getIdentifier(resourceIdentifier, null, null);
    }

    private static String getPackageName() {
        return ReaderModuleCoreState.Instance().getContext().getPackageName();
    }

    /**
     * A custom entry wins over resources with the same name. In the resource path, all five URL
     * resources must exist, or the first missing one throws.
     */
    public static ReaderModuleCoreState.Environment getEnvironment(String environmentName) {

        // check if it's one of the custom environments
        Map<String, ReaderModuleCoreState.Environment> customEnvironments = getCustomEnvironments();
        if (customEnvironments != null && customEnvironments.containsKey(environmentName)) {
            return customEnvironments.get(environmentName);
        } else {

            // get urls from resources
            String api = EnvironmentUtil.getAPIUrlForEnvironment(environmentName, "api");
            // The rpc URL is read from the resource key "hardware_mobile_edge", not "rpc".
            String rpc = EnvironmentUtil.getAPIUrlForEnvironment(environmentName, "hardware_mobile_edge");
            String dashboard = EnvironmentUtil.getAPIUrlForEnvironment(environmentName, "dashboard");
            String receipts = EnvironmentUtil.getAPIUrlForEnvironment(environmentName, "receipts");
            String authUrl = EnvironmentUtil.getAPIUrlForEnvironment(environmentName, "auth");
            return new ReaderModuleCoreState.Environment(environmentName, api, rpc, dashboard, receipts, authUrl);

        }

    }

}
