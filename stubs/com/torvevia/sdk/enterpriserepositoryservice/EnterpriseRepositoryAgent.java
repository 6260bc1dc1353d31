package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.reports.enterpriserepository.EnterpriseException;
import com.dranetor.reports.enterpriserepository.IRepositoryInfo;
import com.dranetor.reports.enterpriserepository.IRepositoryPlugin;
import com.dranetor.sdk.occa.report.lib.IClone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the client of the enterprise repository server (the CMS), which cannot run here.
 * It keeps the entries of one server, "localhost", in memory; any other name cannot be reached.
 * An entry holds a deep clone of the object published, under the URI repo://localhost/n, and is
 * found again by URI, or by kind, folder and name. The repository numbers versions itself: 1 on
 * publish, one more on each update.
 */
public final class EnterpriseRepositoryAgent
{
    public static synchronized EnterpriseRepositoryAgent getInstance(String serverName) throws EnterpriseException
    {
        if (!"localhost".equals(serverName)) {
            throw new EnterpriseException("Cannot log on to the repository server '" + serverName + "'");
        }
        return _localhost;
    }

    private EnterpriseRepositoryAgent()
    {
    }

    /**
     * The plug-in hands back the caller's own object. A kind, folder and name already taken fail.
     */
    public synchronized <T> IRepositoryPlugin<T> publishObject(T object, String name, String folder, String description,
        String version, Map<String, byte[]> templates, Class<T> objectClass, boolean flag) throws EnterpriseException
    {
        if (find(name, folder, objectClass) != null) {
            throw new EnterpriseException(folder + "/" + name + " already exists");
        }
        String uri = "repo://localhost/" + (_entries.size() + 1);
        _entries.put(uri, new Entry(objectClass, folder, name, ((IClone) object).clone(true)));
        return new Plugin<T>(uri, 1, object, null);
    }

    public <T> List<IRepositoryPlugin<T>> publishObjects(List<T> objects, List<String> names, List<String> folders,
        List<String> descriptions, List<String> versions, Map<String, byte[]> templates, Class<T> objectClass,
        boolean flag) throws EnterpriseException
    {
        List<IRepositoryPlugin<T>> plugins = new ArrayList<IRepositoryPlugin<T>>(objects.size());
        for (int i = 0; i < objects.size(); i++) {
            plugins.add(publishObject(objects.get(i), names.get(i), folders.get(i), descriptions.get(i),
                versions.get(i), templates, objectClass, flag));
        }
        return plugins;
    }

    /**
     * Replaces the content of the entry of that kind, folder and name, and raises its version.
     */
    public synchronized <T> IRepositoryPlugin<T> updateObject(T object, String name, String folder,
        String description, Map<String, byte[]> templates, Class<T> objectClass) throws EnterpriseException
    {
        String uri = find(name, folder, objectClass);
        if (uri == null) {
            throw new EnterpriseException(folder + "/" + name + " is not in the repository");
        }
        Entry entry = _entries.get(uri);
        entry._content = ((IClone) object).clone(true);
        entry._version++;
        return new Plugin<T>(uri, entry._version, object, null);
    }

    public <T> List<IRepositoryPlugin<T>> updateObjects(List<T> objects, List<String> names, List<String> folders,
        List<String> descriptions, List<Map<String, byte[]>> templatesList, Class<T> objectClass)
        throws EnterpriseException
    {
        List<IRepositoryPlugin<T>> plugins = new ArrayList<IRepositoryPlugin<T>>(objects.size());
        for (int i = 0; i < objects.size(); i++) {
            plugins.add(updateObject(objects.get(i), names.get(i), folders.get(i), descriptions.get(i),
                templatesList.get(i), objectClass));
        }
        return plugins;
    }

    /**
     * Null when there is no entry of that kind at uri. The plug-in builds its object on the first
     * getObject, from the content stored now.
     */
    public synchronized <T> IRepositoryPlugin<T> retrieveObject(String uri, Class<T> objectClass)
        throws EnterpriseException
    {
        Entry entry = _entries.get(uri);
        if (entry == null || entry._kind != objectClass) {
            return null;
        }
        return new Plugin<T>(uri, entry._version, null, (IClone) entry._content);
    }

    public <T> Map<String, IRepositoryPlugin<T>> retrieveObjects(Set<String> uris, Class<T> objectClass)
        throws EnterpriseException
    {
        Map<String, IRepositoryPlugin<T>> plugins = new HashMap<String, IRepositoryPlugin<T>>();
        for (String uri : uris) {
            IRepositoryPlugin<T> plugin = retrieveObject(uri, objectClass);
            if (plugin != null) {
                plugins.put(uri, plugin);
            }
        }
        return plugins;
    }

    private String find(String name, String folder, Class<?> objectClass)
    {
        for (Map.Entry<String, Entry> e : _entries.entrySet()) {
            Entry entry = e.getValue();
            if (entry._kind == objectClass && entry._name.equals(name)
                && Objects.equals(entry._folder, folder)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static final class Entry
    {
        Entry(Class<?> kind, String folder, String name, Object content)
        {
            _kind = kind;
            _folder = folder;
            _name = name;
            _content = content;
        }

        final Class<?> _kind;
        final String _folder;
        final String _name;
        Object _content;
        int _version = 1;
    }

    private static final class Plugin<T> implements IRepositoryPlugin<T>, IRepositoryInfo
    {
        Plugin(String uri, int version, T object, IClone content)
        {
            _uri = uri;
            _version = String.valueOf(version);
            _object = object;
            _content = content;
        }

        public synchronized T getObject()
        {
            if (_object == null) {
                _object = (T) _content.clone(true);
            }
            return _object;
        }

        public IRepositoryInfo getRepositoryInfo()
        {
            return this;
        }

        public String getURI()
        {
            return _uri;
        }

        public String getVersion()
        {
            return _version;
        }

        private final String _uri;
        private final String _version;
        private final IClone _content;
        private T _object;
    }

    private static final EnterpriseRepositoryAgent _localhost = new EnterpriseRepositoryAgent();

    private final Map<String, Entry> _entries = new HashMap<String, Entry>();
}
