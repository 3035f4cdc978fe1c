/*
 * Holds one time-log entry: a title plus an amount kept as strings in both millilitres and ounces,
 * each derived from the other with the factor 0.0338. The two constructors differ only in the type
 * of their third argument: a boolean means the amount is ML, a double means OZ, and that
 * argument's value is never read. Each amount setter recomputes the other amount, so both stay in
 * step.
 */
package mars.nomad.com.m29_cimilrecommon.DataModel;

import java.io.Serializable;

import mars.nomad.com.m0_NsFrameWork.Util.StringProcesser;
import mars.nomad.com.m0_logger.ErrorController;

public class CimilreTimeLogDataModel implements Serializable {
    private String title;       // TimeLog가 기록된 사건 혹은 내용
    private String quantityML;  // 유축한 모유량 (ML)
    private String quantityOZ;  // 유축한 모유량 (OZ)

    /**
     * Example: quantityML "100" gives quantityOZ = formatDouble(3.38). A null or non-numeric
     * string leaves quantityOZ null, and the empty catch logs nothing.
     */
    public CimilreTimeLogDataModel(String title, String quantityML, boolean ml){
        this.title = title;
        this.quantityML = quantityML;

        try {
            this.quantityOZ = StringProcesser.formatDouble(Double.parseDouble(quantityML) * 0.0338);
        }catch (Exception e){
        }
    }

    public CimilreTimeLogDataModel(String title, String quantityOZ, double oz){
        this.title = title;
        this.quantityOZ = quantityOZ;

        try {
            // Dividing reverses the ML constructor: "3.38" gives formatDouble of about 100.
            this.quantityML = StringProcesser.formatDouble(Double.parseDouble(quantityOZ) / 0.0338);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuantityML() {
        return quantityML;
    }

    public void setQuantityML(String quantityML) {
        // quantityML is assigned before parsing, so bad input keeps the new ML text while
        // quantityOZ keeps its previous value.
        try {
            this.quantityML = quantityML;
            this.quantityOZ = StringProcesser.formatDouble(Double.parseDouble(quantityML) * 0.0338);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    public String getQuantityOZ() {
        return quantityOZ;
    }

    public void setQuantityOZ(String quantityOZ) {
        try {
            // The new OZ text is assigned before parsing, so a parse failure leaves quantityML at
            // its old value.
            this.quantityOZ = quantityOZ;
            this.quantityML = StringProcesser.formatDouble(Double.parseDouble(quantityOZ) / 0.0338);
        }catch (Exception e){
            ErrorController.showError(e);
        }
    }

    @Override
    public String toString() {
        return "CimilreTimeLogDataModel{" +
                "title='" + title + '\'' +
                ", quantityML='" + quantityML + '\'' +
                ", quantityOZ='" + quantityOZ + '\'' +
                '}';
    }
}
