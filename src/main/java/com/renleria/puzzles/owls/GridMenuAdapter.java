package com.renleria.puzzles.owls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// Класс для заполнений нужными единицами ГРИДВЬЮ меню выбора сложности игры
// ----------------------------------------------------------------------

public class GridMenuAdapter extends BaseAdapter {

    private Context context;

    /**
     * The context is kept for the life of the adapter and is used only to get the layout inflater
     * when a cell has no view to reuse.
     */
    public GridMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Всего заполняемых строчек меню равно кол-ву масс. с хранящимися в Картинками
        return Menu.bitmapForGrid.length;
    }

    /**
     * Returns the bitmap itself, so a position outside bitmapForGrid throws instead of returning
     * null.
     */
    @Override
    public Object getItem(int position) {
        // Выбираем текущую Картинку из массива Картинок
        return Menu.bitmapForGrid[position];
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
            // Т.е раздуваем вид adapter для одной ячейки меню
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false with the parent lets the cell take its layout params from the grid
            // without being added to it twice; the grid attaches the returned view itself.
            grid = li.inflate(R.layout.adapter, parent, false);
        } else {
            // Иначе, возвращаем наш существующий объект класса View(его "раздутый" xml вид)
            grid = convertView;
        }

        // З А П О Л Н Я Е М - В Е С Ь - В И Д
        // Вызываем из текущего раздутого вида adapter объекты для работы с ними(устанавливаем
        // заданный шрифт, картинки и текст для заполнения нужных нам полей)
        ImageView imageViewAdapter = (ImageView)grid.findViewById(R.id.imageViewAdapter);
        TextView textViewSize = (TextView)grid.findViewById(R.id.textViewSize);
        TextView textViewPercent = (TextView)grid.findViewById(R.id.textViewPercent);
        // The typeface is set on every call because a reused view may have come from any position.
        textViewSize.setTypeface(Menu.typeface);
        textViewPercent.setTypeface(Menu.typeface);

        imageViewAdapter.setImageBitmap(Menu.bitmapForGrid[position]);
        // Top label and background come from the same position, so gridArray and rectTop must be
        // at least as long as bitmapForGrid.
        textViewSize.setText(Menu.gridArray[position]);
        textViewSize.setBackgroundResource(Menu.rectTop[position]);
        // Нижние подписи хранятся в массиве Строк со смещением 99
        textViewPercent.setText(Menu.gridArray[position+99]);
        // gridArray must therefore hold at least 99 plus the number of grid cells entries, and
        // rectBottom must match bitmapForGrid in length.
        textViewPercent.setBackgroundResource(Menu.rectBottom[position]);

        return grid;
    }
}
