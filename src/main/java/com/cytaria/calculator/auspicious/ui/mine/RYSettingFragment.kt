/*
 * The setting tab. It shows the StyleUtils thumbnails in a two-column grid and stores the tapped
 * row in AppConstant.selectedIndex, which StyleUtils reads for the tab colour and icons. A
 * debounced tap on the mine row opens RYMineActivity.
 */
package com.cytaria.calculator.auspicious.ui.mine

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.adapter.StyleAdapter
import com.cytaria.calculator.auspicious.app.AppConstant
import com.cytaria.calculator.auspicious.bean.StyleBean
import com.cytaria.calculator.auspicious.ui.base.ZsBaseFragment
import com.cytaria.calculator.auspicious.util.RxUtils
import com.cytaria.calculator.auspicious.util.StatusBarUtil
import com.cytaria.calculator.auspicious.util.StyleUtils

class RYSettingFragment : ZsBaseFragment() {
    override fun setLayoutResId(): Int = R.layout.fragment_setting

    override fun initView() {
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView())
        val styleAdapter = StyleAdapter()
        val rcvStyle = requireView().findViewById<RecyclerView>(R.id.rcv_style)
        rcvStyle.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvStyle.adapter = styleAdapter
        // One StyleBean per thumbnail, in StyleUtils.styles order, so a row's position is the
        // style index the other StyleUtils arrays use.
        styleAdapter.setNewInstance(StyleUtils.styles.map { StyleBean(it) }.toMutableList())
        styleAdapter.setOnItemClickListener { _, _, position ->
            AppConstant.getInstance().selectedIndex = position
            // Rebinds every row, because both the old and the new choice change their check mark.
            styleAdapter.notifyDataSetChanged()
        }
        // A tap within a second of the last accepted one is dropped, so a quick double tap opens
        // one RYMineActivity.
        RxUtils.doubleClick(requireView().findViewById(R.id.rl_mine), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), RYMineActivity::class.java))
            }
        })
    }

    override fun initData() {
    }
}
