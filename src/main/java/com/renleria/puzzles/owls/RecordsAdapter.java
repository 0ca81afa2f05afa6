package com.renleria.puzzles.owls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// Класс для заполнений нужными единицами ГРИДВЬЮ Рекордов
// ----------------------------------------------------------------------

public class RecordsAdapter extends BaseAdapter {

    private Context context;

    public RecordsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads Records' static lists, so it is valid only after Records.onCreate has filled them.
     */
    @Override
    public int getCount() {
        // Всего заполняемых ячеек равно кол-ву сохранённых Картинок
        return Records.bitmapsArray.size();
    }

    @Override
    public Object getItem(int position) {
        // Выбираем текущую Картинку из массива Картинок
        return Records.bitmapsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        if (convertView == null) {
            // Запускаем механизм "раздувания" xml вида из папки Лейаут
            // Т.е раздуваем вид records для одной ячейки
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false with the parent lets the cell take its layout params from the grid
            // without being added to it twice.
            grid = li.inflate(R.layout.records, parent, false);
        } else {
            // Иначе, возвращаем наш существующий объект класса View(его "раздутый" xml вид)
            grid = convertView;
        }

        // З А П О Л Н Я Е М - В Е С Ь - В И Д
        // Вызываем из текущего раздутого вида records объекты для работы с ними(устанавливаем
        // заданный шрифт, картинки и текст для заполнения нужных нам полей)
        ImageView imageViewAdapter = (ImageView)grid.findViewById(R.id.imageViewAdapter);
        TextView textView1 = (TextView)grid.findViewById(R.id.textView1);
        TextView textView2 = (TextView)grid.findViewById(R.id.textView2);
        textView1.setTypeface(Menu.typeface);
        textView2.setTypeface(Menu.typeface);

        imageViewAdapter.setImageBitmap(Records.bitmapsArray.get(position));
        // The three lists share an index, so size and time belong to the same record as the image.
        textView1.setText(Records.stringArraySize.get(position));
        textView2.setText(Records.stringArrayBestTime.get(position));

        return grid;
    }
}
