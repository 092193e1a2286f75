/*
 * Plain RecyclerView holder for a view; a null view throws immediately.
 */
package com.cytaria.calculator.auspicious.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseRecViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
}
