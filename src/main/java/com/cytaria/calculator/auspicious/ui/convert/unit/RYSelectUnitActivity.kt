/*
 * Shows a list of units from one category and returns the chosen unit to the screen that started
 * it. The caller passes an int extra "unitType". initViewZs reads it, gives the matching fixed
 * list to a UnitAdapter in a vertical RecyclerView, and sets a click listener that reads from that
 * same list. Tapping a row puts the bean at that position into a new Intent under "UnitBean", sets
 * RESULT_OK and closes the screen. The back arrow closes it without setting a result.
 */
package com.cytaria.calculator.auspicious.ui.convert.unit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.adapter.UnitAdapter
import com.cytaria.calculator.auspicious.bean.UnitBean
import com.cytaria.calculator.auspicious.ui.base.ZsBaseActivity
import com.cytaria.calculator.auspicious.util.StatusBarUtil

/**
 * 选择单位页面
 */
class RYSelectUnitActivity : ZsBaseActivity() {

    /**
     * Null until initViewZs creates it; the category branches reach it only through ?. calls.
     */
    var unitAdapter: UnitAdapter? = null
    /**
     * Category code copied from the launching intent. It stays 0 when the extra is absent, and 0
     * matches no branch below.
     */
    var unitType = 0

    /**
     * In this list and every list below, the first UnitBean argument runs 0, 1, 2 … and equals the
     * entry's list index; for example, "km" is 1 at index 1. Symbols are not unique: "li" is used
     * for both 17 and 22, so only the first argument and the name tell those two apart.
     */
    val lengthList = arrayListOf(
        UnitBean(0, "米", "m"),
        UnitBean(1, "千米", "km"),
        UnitBean(2, "分米", "dm"),
        UnitBean(3, "厘米", "cm"),
        UnitBean(4, "毫米", "mm"),
        UnitBean(5, "丝", "s"),
        UnitBean(6, "微米", "μm"),
        UnitBean(7, "纳米", "nm"),
        UnitBean(8, "皮米", "pm"),
        UnitBean(9, "英寸", "in"),
        UnitBean(10, "英尺", "ft"),
        UnitBean(11, "码", "yd"),
        UnitBean(12, "英里", "mi"),
        UnitBean(13, "海里", "nmi"),
        UnitBean(14, "英寻", "fm"),
        UnitBean(15, "弗隆", "fur"),
        UnitBean(16, "公里", "gongli"),
        UnitBean(17, "里", "li"),
        UnitBean(18, "丈", "zhang"),
        UnitBean(19, "尺", "chi"),
        UnitBean(20, "寸", "cun"),
        UnitBean(21, "分", "fen"),
        UnitBean(22, "厘", "li"),
        UnitBean(23, "毫", "hao"),
        UnitBean(24, "光年", "ly"),
        UnitBean(25, "天文单位", "au"),
        UnitBean(26, "月球距离", "ld"),
    )
    /**
     * Area units, shown when unitType is 7; 19 entries, indexes 0 to 18.
     */
    val areaList = arrayListOf(
        UnitBean(0, "平方米", "m²"),
        UnitBean(1, "平方千米", "km²"),
        UnitBean(2, "公顷", "ha"),
        UnitBean(3, "公亩", "are"),
        UnitBean(4, "平方分米", "dm²"),
        UnitBean(5, "平方厘米", "cm²"),
        UnitBean(6, "平方毫米", "mm²"),
        UnitBean(7, "平方微米", "μm²"),
        UnitBean(8, "平方英寸", "in²"),
        UnitBean(9, "平方竿", "rd²"),
        UnitBean(10, "英亩", "acre"),
        UnitBean(11, "平方英里", "mile²"),
        UnitBean(12, "平方码", "yd²"),
        UnitBean(13, "平方英尺", "ft²"),
        UnitBean(14, "顷", "qing"),
        UnitBean(15, "亩", "mu"),
        UnitBean(16, "平方尺", "chi²"),
        UnitBean(17, "平方寸", "cun²"),
        UnitBean(18, "平方公里", "gongli²"),
    )

    /**
     * Volume units, shown when unitType is 8; 17 entries, indexes 0 to 16.
     */
    val volumeList = arrayListOf(
        UnitBean(0, "立方米", "m³"),
        UnitBean(1, "立方分米", "dm³"),
        UnitBean(2, "立方厘米", "cm³"),
        UnitBean(3, "立方毫米", "mm³"),
        UnitBean(4, "公石", "hl"),
        UnitBean(5, "升", "l"),
        UnitBean(6, "分升", "dl"),
        UnitBean(7, "厘升", "cl"),
        UnitBean(8, "毫升", "ml"),
        UnitBean(9, "立方英尺", "ft³"),
        UnitBean(10, "立方英寸", "in³"),
        UnitBean(11, "立方码", "yd³"),
        UnitBean(12, "亩英尺", "af³"),
        UnitBean(13, "英制加仑", "uk gal"),
        UnitBean(14, "美制加仑", "us gal"),
        UnitBean(15, "英制液体盎司", "uk oz"),
        UnitBean(16, "美制液体盎司", "us oz"),
    )

    /**
     * Temperature units, shown when unitType is 9; five entries, indexes 0 to 4.
     */
    val tempList = arrayListOf(
        UnitBean(0, "摄氏度", "°C"),
        UnitBean(1, "华氏度", "°F"),
        UnitBean(2, "开尔文", "K"),
        UnitBean(3, "兰氏度", "°R"),
        UnitBean(4, "列氏度", "°Re"),
    )

    /**
     * Speed units, shown when unitType is 10; ten entries, indexes 0 to 9.
     */
    val speedList = arrayListOf(
        UnitBean(0, "米/秒", "m/s"),
        UnitBean(1, "千米/小时", "km/h"),
        UnitBean(2, "千米/分", "km/min"),
        UnitBean(3, "千米/秒", "km/s"),
        UnitBean(4, "光速", "c"),
        UnitBean(5, "马赫", "Ma"),
        UnitBean(6, "海里/小时", "kn"),
        UnitBean(7, "英里/小时", "mph"),
        UnitBean(8, "英尺/秒", "fps"),
        UnitBean(9, "英寸/秒", "ips"),
    )

    /**
     * Time units, shown when unitType is 11. The trailing comma after the last entry adds no
     * element, so the list has nine entries.
     */
    val timeList = arrayListOf(
        UnitBean(0, "秒", "s"),
        UnitBean(1, "分", "min"),
        UnitBean(2, "小时", "h"),
        UnitBean(3, "天", "day"),
        UnitBean(4, "周", "wk"),
        UnitBean(5, "年", "yr"),
        UnitBean(6, "毫秒", "ms"),
        UnitBean(7, "微秒", "μs"),
        UnitBean(8, "皮秒", "ps"),

        )

    /**
     * Weight units, shown when unitType is 12. Entries 13 and 14 share the symbol "cwt", so only
     * their first argument and name differ.
     */
    val weightList = arrayListOf(
        UnitBean(0, "千克", "kg"),
        UnitBean(1, "吨", "t"),
        UnitBean(2, "克", "g"),
        UnitBean(3, "毫克", "mg"),
        UnitBean(4, "微克", "μg"),
        UnitBean(5, "公担", "q"),
        UnitBean(6, "克拉", "ct"),
        UnitBean(7, "磅", "lb"),
        UnitBean(8, "盎司", "oz"),
        UnitBean(9, "格令", "gr"),
        UnitBean(10, "长吨", "l.t"),
        UnitBean(11, "短吨", "sh.t"),
        UnitBean(12, "打兰", "dr"),
        UnitBean(13, "英担", "cwt"),
        UnitBean(14, "美担", "cwt"),
        UnitBean(15, "英石", "uk.st"),
        UnitBean(16, "斤", "jin"),
        UnitBean(17, "两", "liang"),
        UnitBean(18, "钱", "qian"),
        UnitBean(19, "担", "dan"),

        )

    /**
     * Layout id handed to ZsBaseActivity. The layout must contain rl_top, tv_title, iv_back and
     * rcv_unit, because initViewZs looks each of them up by id.
     */
    override fun setZsLayoutId(): Int {
        return R.layout.activity_select_unit
    }

    /**
     * Nothing to load here: the lists are built when the activity is constructed, and the category
     * is read in initViewZs.
     */
    override fun initZsData() {

    }

    /**
     * Suppresses lint's SetTextI18n warning, which the hard-coded title string below would raise.
     */
    @SuppressLint("SetTextI18n")
    override fun initViewZs(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "选择单位"

        // Leaving through the back arrow calls no setResult, so the caller receives
        // Activity.RESULT_CANCELED with no data.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Read before the when below, which picks the list from it.
        unitType = intent.getIntExtra("unitType", 0)

        findViewById<RecyclerView>(R.id.rcv_unit).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        unitAdapter = UnitAdapter()
        findViewById<RecyclerView>(R.id.rcv_unit).adapter = unitAdapter

        // Maps category codes 6 to 12 to length, area, volume, temperature, speed, time and
        // weight, in that order. Any other code, including the default 0, runs no branch: no list
        // is handed to the adapter and no click listener is set, so the screen can only be left
        // with the back arrow. Example: unitType 9 shows the five temperature units, and tapping
        // the second row returns the bean for "°F".
        when (unitType) {
            6 -> {
                unitAdapter?.setNewInstance(lengthList)
                // Inside the listener, intent names a fresh result Intent. It shadows the
                // activity's own intent, so the extras that launched this screen are left
                // untouched.
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // The callback's position indexes the same list given to setNewInstance, so
                    // the picked bean is the row that was tapped.
                    intent.putExtra("UnitBean", lengthList[position])
                    // setResult comes before finish, so the result is in place when the activity
                    // closes and reaches the caller.
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

            7 -> {
                unitAdapter?.setNewInstance(areaList)
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // Same pattern as the length branch: tapping row n returns areaList[n]; for
                    // example, row 10 returns "acre".
                    intent.putExtra("UnitBean", areaList[position])
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

            8 -> {
                unitAdapter?.setNewInstance(volumeList)
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // Tapping row n returns volumeList[n]; for example, row 5 returns "l".
                    intent.putExtra("UnitBean", volumeList[position])
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

            9 -> {
                unitAdapter?.setNewInstance(tempList)
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // Tapping row n returns tempList[n]; for example, row 0 returns "°C".
                    intent.putExtra("UnitBean", tempList[position])
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

            10 -> {
                unitAdapter?.setNewInstance(speedList)
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // Tapping row n returns speedList[n]; for example, row 4 returns "c".
                    intent.putExtra("UnitBean", speedList[position])
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

            11 -> {
                unitAdapter?.setNewInstance(timeList)
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // Tapping row n returns timeList[n]; for example, row 3 returns "day".
                    intent.putExtra("UnitBean", timeList[position])
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }

            12 -> {
                unitAdapter?.setNewInstance(weightList)
                unitAdapter?.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // Tapping row n returns weightList[n]; for example, row 16 returns "jin".
                    intent.putExtra("UnitBean", weightList[position])
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }
        }
    }
}
