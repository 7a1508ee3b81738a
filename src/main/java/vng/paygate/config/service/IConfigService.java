/*
 * Contract for a service that holds a module configuration of type T. The service returns the
 * current configuration, reloads it on demand, and loads settings kept in the database.
 */
package vng.paygate.config.service;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.apache.commons.configuration.ConfigurationException;

import vng.paygate.domain.bo.BoModuleConfig;
import vng.paygate.domain.exception.TechniqueException;

public interface IConfigService<T extends BoModuleConfig> {
    
    public T getModuleConfig();
    
    /**
     * Callers must handle each declared checked exception, including configuration, XML binding
     * and class-loading failures.
     */
    public void refreshModuleConfig() throws IOException, JAXBException, ConfigurationException, FileNotFoundException, ClassNotFoundException, TechniqueException ;
    
    public void loadDatabaseConfigs() throws TechniqueException ;
    
    
}
