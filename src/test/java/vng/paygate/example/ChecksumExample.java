package vng.paygate.example;

import org.apache.commons.lang.StringUtils;

import vng.paygate.domain.common.Constants;
import vng.paygate.domain.factory.signature.AbsSignature;
import vng.paygate.domain.factory.signature.SignatureFactoryImpl;
import vng.paygate.domain.factory.signature.SynSignature;
import vng.paygate.domain.signature.impl.SignatureServiceImpl;

/**
 * A caller's side: checksums the data given on the command line for the partner "zxu", whose
 * secret key is in banknet.properties, then verifies it and a changed copy.
 */
public class ChecksumExample {

    /**
     * The caller's factory: every partner code gets a checksum signature.
     */
    public static class PartnerSignatureFactory extends SignatureFactoryImpl {
        @Override
        public AbsSignature getSignature(String bankName) {
            return new SynSignature(bankName);
        }
    }

    public static void main(String[] args) throws Exception {
        String data = args.length > 0 ? StringUtils.join(args, " ") : "orderNo=1001|amount=50000";
        AbsSignature signature = new SignatureServiceImpl(new PartnerSignatureFactory()).getSignature(Constants.MERCHANT_CODE_ZXU);

        String checksum = signature.createSignature(Constants.MERCHANT_CODE_ZXU, data);
        System.out.println("data: " + data);
        System.out.println("checksum: " + checksum);
        System.out.println("verify: " + signature.verifySignature(Constants.MERCHANT_CODE_ZXU, data, checksum).getDetailResponseCode());
        System.out.println("verify changed copy: "
                + signature.verifySignature(Constants.MERCHANT_CODE_ZXU, data + "0", checksum).getDetailResponseCode());
    }
}
