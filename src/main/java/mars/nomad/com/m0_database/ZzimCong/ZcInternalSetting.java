/*
 * Holds a single distance filter value as a LitePal-managed row that can also be serialized.
 */
package mars.nomad.com.m0_database.ZzimCong;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

// 사용자 애플리케이션 설정
public class ZcInternalSetting extends DataSupport implements Serializable {

    private int distanceFilter;             // 위치 정보 업데이트에서 거리 필터

    /**
     * Declaring the copy constructor removes Java's implicit one, so this empty constructor keeps
     * no-argument creation possible.
     */
    public ZcInternalSetting(){

    }

    public ZcInternalSetting(ZcInternalSetting setting){
        // Copies only distanceFilter; passing null throws NullPointerException.
        this.distanceFilter = setting.distanceFilter;
    }

    public int getDistanceFilter() {
        return distanceFilter;
    }

    public void setDistanceFilter(int distanceFilter) {
        this.distanceFilter = distanceFilter;
    }

    @Override
    public String toString() {
        return "ZcInternalSetting{" +
                "distanceFilter=" + distanceFilter +
                '}';
    }
}
