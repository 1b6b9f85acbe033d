package app.logging;

import java.io.ObjectStreamException;
import java.io.Serializable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This abstract class serves to extenuate the case of serialization for actual loggers.
 */
public abstract class SerializableLogger  implements Logger, Serializable {

    private static final long serialVersionUID = 7535258609338176893L;
    public Object readResolve() throws ObjectStreamException {
        // Resolves to the logger registered under the same name
        return LoggerFactory.getLogger(getName());
    }

    /**
     * readResolve looks the logger up by this name, so subclasses should return the name they are
     * registered under.
     */
    @Override
    public String getName() {
        return null;
    }
}
