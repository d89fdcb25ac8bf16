/*
 * Binds words to list rows, each showing the word and a button label that offers conversion
 * between traditional and simplified characters.
 */
package com.drasaria.sealpavilion.mvvm.home.adapter;

import android.content.Context;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.mvvm.base.CommonAdapter;
import com.drasaria.sealpavilion.mvvm.base.ViewHolder;
import com.drasaria.sealpavilion.mvvm.home.model.Word;

import java.util.List;

public class ListWordAdapter extends CommonAdapter<Word> {

    public ListWordAdapter(Context context, List<Word> datas) {
        super(context, datas, R.layout.item_word);
    }

    @Override
    protected void convert(ViewHolder holder, Word word) {
        holder.setText(R.id.tv_title, word.getWord());
        // When isFt() is true the label offers conversion to simplified characters; otherwise it
        // offers conversion to traditional ones.
        if(word.isFt()){
            holder.setText(R.id.tv_use, "转为简体字");
        }else{
            holder.setText(R.id.tv_use, "转为繁体字");
        }
    }
}
