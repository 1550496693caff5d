/*
 * Rebuilds a ProviderInfo from a parcel by reading tagged fields until position v. The last value
 * seen for each id is kept, unknown ids are skipped, and absent fields stay null or false.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import c5.b_2;

/**
 * 用于创建提供程序信息实例。
 */
public final class ProviderInfoCreator implements Parcelable.Creator
{

    /**
     * {@inheritDoc}<br><br>
     * 从包中创建提供程序信息实例。
     */
    @Override
    public final Object createFromParcel(Parcel p){
        int v = b_2.w(p);
        String str = null;
        String str1 = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        boolean flag = false;
        while(p.dataPosition() < v){
            int r = b_2.p(p);
            // Ids do not follow constructor order: ids 3, 4 and 5 land in str4, str3 and str2. As
            // a result, the constructor's third, fourth and fifth arguments receive ids 5, 4 and
            // 3.
            switch(b_2.k(r)){
                case 1:
                    str = b_2.e(p, r);
                    break;
                case 2:
                    str1 = b_2.e(p, r);
                    break;
                case 3:
                    str4 = b_2.e(p, r);
                    break;
                case 4:
                    str3 = b_2.e(p, r);
                    break;
                case 5:
                    str2 = b_2.e(p, r);
                    break;
                case 6:
                    str5 = b_2.e(p, r);
                    break;
                case 7:
                    flag = b_2.l(p, r);
                    break;

                case 8:
                    str6 = b_2.e(p, r);
                    break;

                default:
                    b_2.v(p, r);
                    break;
            }
        }
        b_2.j(p, v);
        // Id 7 is the only boolean and becomes the seventh argument; id 8 goes last.
        return new ProviderInfo(str, str1, str2, str3, str4, str5, flag, str6);
    }

    /**
     * {@inheritDoc}<br><br>
     * 创建提供程序信息实例数组。
     */
    @Override
    public final Object[] newArray(int s){
        return new ProviderInfo[s];
    }
}
