/*
 * Stores a date string, a JSON array of UDataModel entries and the ML and OZ totals of those
 * entries as a LitePal row. setList parses the JSON with Gson and rewrites both totals, so the
 * totals are derived values. The plain total setters can make them disagree with list.
 */
package mars.nomad.com.m29_cimilrecommon.DataModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import mars.nomad.com.m0_logger.ErrorController;
import mars.nomad.com.m29_cimilrecommon.Util.DataUtil;

import org.litepal.crud.DataSupport;

public class UDataListModel extends DataSupport implements Serializable {
    private String date;
    private String totalML;
    private String totalOZ;
    /**
     * Raw JSON text. Only setList keeps it and the totals consistent.
     */
    private String list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalML() {
        return totalML;
    }

    public void setTotalML(String totalML) {
        this.totalML = totalML;
    }

    public String getTotalOZ() {
        return totalOZ;
    }

    public void setTotalOZ(String totalOZ) {
        this.totalOZ = totalOZ;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;

        try {
            Gson gson = new Gson();
            TypeToken<List<UDataModel>> token = new TypeToken<List<UDataModel>>() {};
            // A null or empty string makes Gson return null, the loop then throws, and the catch
            // logs it. list already holds the new text while both totals keep their old values.
            List<UDataModel> itemList = gson.fromJson(list, token.getType());

            // ML is summed into an int and OZ into a double, so totalOZ reads like "3.5" while
            // totalML has no decimal part.
            int ml = 0;
            double oz = 0;
            for (UDataModel dataModel : itemList) {
                ml += DataUtil.getMl(dataModel.getDataML());
                oz += DataUtil.getOz(dataModel.getDataOZ());
            }

            setTotalML(String.valueOf(ml));
            setTotalOZ(String.valueOf(oz));
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }

    @Override
    public String toString() {
        return "UDataListModel{" +
                "date='" + date + '\'' +
                ", totalML='" + totalML + '\'' +
                ", totalOZ='" + totalOZ + '\'' +
                ", list=" + list +
                '}';
    }
}
