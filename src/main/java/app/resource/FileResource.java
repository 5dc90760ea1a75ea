/*
 * Wraps one File as a DataResource. get returns that object, getDataClass returns its runtime
 * class, getSize always reports 1 and recycle does nothing.
 */
package app.resource;

import engine.DataResource;

import java.io.File;

import util.Checks;

public final class FileResource implements DataResource {
    public final Object file;

    public FileResource(File file) {
        Checks.requireNotNull(file);
        this.file = file;
    }

    @Override
    public Class<File> getDataClass() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Object get() {
        return this.file;
    }
}
