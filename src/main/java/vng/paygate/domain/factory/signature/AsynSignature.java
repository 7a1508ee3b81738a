package vng.paygate.domain.factory.signature;

import java.util.Map;

import vng.paygate.domain.bo.BoBaseResponse;
import vng.paygate.domain.exception.TechniqueException;

public class AsynSignature extends AbsSignature {

    public AsynSignature() {
        super();
    }

    /**
     * Stores the properties file name and file path in fields inherited from AbsSignature.
     */
    public AsynSignature(String p, String filePath) {
        this.propertiesFileName = p;
        this.asynFilePath = filePath;
    }

    private Map<String, String> loadKeys() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createSignature(String clientID, String data) throws TechniqueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BoBaseResponse verifySignature(String clientID, String data, String signature) throws TechniqueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createSignatureExt(String clientID, String data) throws TechniqueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BoBaseResponse verifySignatureExt(String clientID, String data, String signature) throws TechniqueException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
